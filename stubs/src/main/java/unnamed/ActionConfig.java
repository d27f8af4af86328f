// Stand-in for the configuration LaunchAction hands to ActionHost.perform.
package unnamed;

public interface ActionConfig {
}
