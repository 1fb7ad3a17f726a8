/*
 * Shows the string inside each emitted SingleEvent as an error message on the fragment.
 */
package app.fleet.map.search;

import androidx.lifecycle.Observer;

import app.event2.SingleEvent;

public final class SearchTextObserver<T> implements Observer<T> {
    public final MyFleetNowFragment this$0;

    public SearchTextObserver(MyFleetNowFragment myFleetNowFragment) {
        this.this$0 = myFleetNowFragment;
    }

    @Override
    public void onChanged(Object o) {
        SingleEvent t = (SingleEvent) o;
        if (t != null) {
            // Null events and events whose consume returns null are both ignored.
            String it = (String) t.consume();
            if (it != null) {
                this.this$0.showErrorMessage(it);
            }
        }
    }
}
