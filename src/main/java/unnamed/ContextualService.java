/*
 * Pairs an Android Context with a ServiceBackend, both fixed at construction; it has no behaviour
 * of its own.
 */
package unnamed;

import android.content.Context;

/** A DI-provided service over ServiceBackend (ModuleProvider case 3); nothing calls it yet. */
public final class ContextualService {
    public final Context context;
    public final ServiceBackend backend;

    public ContextualService(Context context, ServiceBackend backend) {
        this.context = context;
        this.backend = backend;
    }
}
