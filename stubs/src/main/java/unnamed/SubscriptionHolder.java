// Stand-in for an observable's subscriber: its source and a dispose flag.
package unnamed;

public final class SubscriptionHolder {
    public boolean disposed;
    public ObservableSource source;
}
