/*
 * Zero-argument function that passes its stored block, config, tag and callback to host.perform
 * when invoked, then returns NoResult. Construction only captures these values; nothing runs until
 * invoke.
 */
package unnamed;

public final class LaunchAction extends ArityLambda implements NoArgFunction {
    public final ActionHost host;
    public final NoArgFunction block;
    public final ActionConfig config;
    public final String tag;
    public final ActionCallback callback;

    public LaunchAction(ActionHost host, NoArgFunction block, ActionConfig config, String tag, ActionCallback callback) {
        super(0);
        this.host = host;
        this.block = block;
        this.config = config;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        host.perform(block, config, tag, callback);
        return NoResult.INSTANCE;
    }
}
