// Stand-in for the callback LaunchAction hands to ActionHost.perform.
package unnamed;

public interface ActionCallback {
}
