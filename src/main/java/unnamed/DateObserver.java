/*
 * Pushes observed Date values into the dateFragment of the FenlanorFragment owner. Kind 0 sets the
 * begin date and kind 1 sets the end date, and each then calls updateDateLabels so the shown
 * labels match the stored dates. Any other kind throws a NullPointerException via throw null.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.fenlanor.FenlanorFragment;
import app.fenlanor.period.FenlaNorPeriodFragment;

import java.util.Date;

public final class DateObserver<T> implements Observer<T> {
    public final int kind;
    public final Object owner;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Date date = (Date) obj;
                // dateFragment is read from the owner on every change rather than kept here, so
                // the update goes to whichever fragment the field holds at that moment.
                FenlaNorPeriodFragment periodFragment = ((FenlanorFragment) this.owner).dateFragment;
                periodFragment.setBeginDate(date);
                periodFragment.updateDateLabels();
                return;
            }
            case 1: {
                Date date = (Date) obj;
                FenlaNorPeriodFragment periodFragment = ((FenlanorFragment) this.owner).dateFragment;
                periodFragment.setEndDate(date);
                periodFragment.updateDateLabels();
                return;
            }
            default:
                throw null;
        }
    }

    public DateObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
