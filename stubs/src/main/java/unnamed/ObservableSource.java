// Stand-in for an observable source: android.database.Observable's observer list, each told the latest value.
package unnamed;

import android.database.Observable;

public final class ObservableSource extends Observable<SubscriptionHolder> {
    public void subscribe(SubscriptionHolder holder) { registerObserver(holder); }

    public void emit(Object value) {
        synchronized (mObservers) {
            for (SubscriptionHolder h : mObservers) h.value = value;
        }
    }
}
