// Stand-in for an observable source: android.database.Observable's observer list.
package unnamed;

import android.database.Observable;

public final class ObservableSource extends Observable<SubscriptionHolder> {
    public void subscribe(SubscriptionHolder holder) { registerObserver(holder); }
}
