/*
 * Shows error messages from the view model's single-use events on the fenlanor fragment.
 */
package app.fenlanor;

import app.event2.SingleEvent;

import androidx.lifecycle.Observer;

/**
 * Observer activated when an error occurs.
 *
 *
 */

public final class ErrorObserver<T> implements Observer<T> {

    public final FenlanorFragment fragment;

    @Override
    public void onChanged(Object object) {
        // The event is consumed here. A null message shows nothing, and a payload that is not a
        // String fails the cast.
        String message = (String) ((SingleEvent) object).consume();
        if (message == null) {
            return;
        }
        fragment.showErrorMessage(message);
    }

    public ErrorObserver(FenlanorFragment fragment) {
        this.fragment = fragment;
    }

}
