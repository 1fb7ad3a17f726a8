/*
 * Click handler for the PeriodSelectionFragment held in owner, with one mode per control. Modes 0
 * to 2 store a period (custom, last month, last week) in the fragment's selectedPeriod and call
 * refreshViews to redraw. Mode 3 reports the chosen period to the fragment's listener and
 * dismisses it, and mode 4 dismisses without reporting. The fragment's selectedPeriod and custom
 * dates are the state shared between these clicks, so confirming reads whatever earlier clicks
 * left there.
 */
package unnamed;

import android.view.View;

import java.util.Date;

import app.alerts.model.DateRange;
import app.fenlanor.period.PeriodSelectionFragment;

public final class DateRangeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public DateRangeClickListener(final int mode,
                                  final Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // These defaults matter only to mode 3; every other mode returns before reading them.
        DateRange periodValue = DateRange.CUSTOM;
        Date fromDate = null;
        Date toDate = null;
        switch (this.mode) {
            case 0:
                ((PeriodSelectionFragment) this.owner).selectedPeriod = DateRange.CUSTOM;
                ((PeriodSelectionFragment) this.owner).refreshViews();
                return;
            case 1:
                ((PeriodSelectionFragment) this.owner).selectedPeriod = DateRange.LAST_MONTH;
                ((PeriodSelectionFragment) this.owner).refreshViews();
                return;
            case 2:
                ((PeriodSelectionFragment) this.owner).selectedPeriod = DateRange.LAST_WEEK;
                ((PeriodSelectionFragment) this.owner).refreshViews();
                return;
            case 3:
                PeriodSelectionFragment.PeriodSelectionListener listener = ((PeriodSelectionFragment) this.owner).listener;
                // Without a listener the selection is dropped, but the fragment is still dismissed
                // below.
                if (listener != null) {
                    PeriodSelectionFragment fragment = (PeriodSelectionFragment) this.owner;
                    periodValue = fragment.selectedPeriod;
                    // Custom dates are only passed on for a custom period
                    if (periodValue != DateRange.CUSTOM) {
                        fromDate = null;
                    } else {
                        fromDate = ((PeriodSelectionFragment) this.owner).customFromDate;
                    }
                    // Example: a LAST_WEEK selection reports (LAST_WEEK, null, null), while a
                    // CUSTOM one reports the fragment's customFromDate and customToDate.
                    if (periodValue == DateRange.CUSTOM) {
                        toDate = ((PeriodSelectionFragment) this.owner).customToDate;
                    }
                    listener.onPeriodSelected(periodValue, fromDate, toDate);
                }

                ((PeriodSelectionFragment) this.owner).dismiss();
                return;
            case 4:
                ((PeriodSelectionFragment) this.owner).dismiss();
                return;
            default:
                throw null;
        }
    }
}
