/*
 * Object graph for the app: seven providers, each built from this component and a ModuleProvider
 * index, plus the context module and a view model accessor that injects its dependencies.
 */
package unnamed;

import android.content.Context;

/** The DI component (what Hilt generates): one cached provider per ModuleProvider case. */
public final class DatabaseComponent {
    public static final class ContextModule {
        public final Context context;

        ContextModule(Context context) {
            this.context = context;
        }
    }

    public final ContextModule contextModule;
    /**
     * Field initializers run before the constructor body, so all seven providers are created while
     * contextModule is still null.
     */
    public final InstanceProvider boardViewModelProvider = provider(0);
    public final InstanceProvider progressStoreProvider = provider(1);
    public final InstanceProvider zeusDatabaseProvider = provider(2);
    public final InstanceProvider contextualServiceProvider = provider(3);
    public final InstanceProvider serviceBackendProvider = provider(4);
    public final InstanceProvider boardEncoderProvider = provider(5);
    public final InstanceProvider soundPlayerProvider = provider(6);

    public DatabaseComponent(Context context) {
        contextModule = new ContextModule(context);
    }

    private InstanceProvider provider(int index) {
        return new InstanceProvider.Cached(new ModuleProvider(this, index));
    }

    /** The view model (case 0) with its sounds (case 6) and encoder (case 5) injected. */
    public BoardViewModel boardViewModel() {
        // Injection repeats on every call and writes the sounds and encoder into whatever model
        // the provider returns.
        BoardViewModel model = (BoardViewModel) boardViewModelProvider.get();
        model.sounds = (SoundPlayer) soundPlayerProvider.get();
        model.encoder = (BoardEncoder) boardEncoderProvider.get();
        return model;
    }
}
