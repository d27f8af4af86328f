// Stand-in for Compose runtime's composition-local map: a persistent chain of (key, value) provisions.
package unnamed;

public final class CompositionLocalState {
    final CompositionLocalState parent;
    final Object key, value;

    public CompositionLocalState(CompositionLocalState parent, Object key, Object value) {
        this.parent = parent;
        this.key = key;
        this.value = value;
    }

    public Object get(Object key) {
        for (CompositionLocalState s = this; s != null; s = s.parent) if (s.key.equals(key)) return s.value;
        // A key never provided gives null here; Compose falls back to the CompositionLocal's
        // default factory instead.
        return null;
    }
}
