package unnamed;

/** A DI-provided backend (ModuleProvider case 4); nothing calls it yet. */
public final class ServiceBackend {
}
