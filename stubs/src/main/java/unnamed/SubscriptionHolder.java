// Stand-in for an observable's subscriber: its source, a dispose flag and the latest value.
package unnamed;

public final class SubscriptionHolder {
    public boolean disposed;
    public ObservableSource source;
    public Object value;
}
