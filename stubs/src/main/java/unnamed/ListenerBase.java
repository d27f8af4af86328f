// Stand-in for a framework listener marker interface (java.util.EventListener).
package unnamed;

public interface ListenerBase extends java.util.EventListener {
}
