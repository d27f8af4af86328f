// Stand-in for the host whose perform(block, config, tag, callback) LaunchAction calls.
package unnamed;

public interface ActionHost {
    void perform(NoArgFunction block, ActionConfig config, String tag, ActionCallback callback);
}
