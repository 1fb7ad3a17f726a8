/*
 * Opens the period selection dialog when the period control is clicked. For a custom period it
 * first moves the stored begin date to 00:00:00 of its day. It then passes the period's name and
 * both dates to a PeriodSelectionFragment whose listener is the fenlanor fragment.
 */
package app.fenlanor;

import android.view.View;

import app.alerts.model.DateRange;
import app.fenlanor.period.PeriodSelectionFragment;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 *
 * @property fragment Fragment that instantiates this listener.
 *
 */

public final class PeriodClickListener implements View.OnClickListener {

    public final FenlanorFragment fragment;

    @Override
    public final void onClick(View view) {

        Calendar mCalBeginDate;

        DateRange value = this.fragment.getViewModel().periodSelection.getValue();

        if (value != null && value == DateRange.CUSTOM) {
            // The calendar uses the default time zone and locale, so the day boundary is local.
            mCalBeginDate = Calendar.getInstance();
            Date d = this.fragment.getViewModel().beginDate.getValue();
            if (d != null) {
                Intrinsics.checkNotNullExpressionValue(mCalBeginDate, "calBeginDate");
                // Only hour, minute and second are cleared, so milliseconds are kept: 14:35:20.250
                // becomes 00:00:00.250 of the same day.
                mCalBeginDate.setTime(d);
                mCalBeginDate.set(Calendar.HOUR_OF_DAY, 0);
                mCalBeginDate.set(Calendar.MINUTE, 0);
                mCalBeginDate.set(Calendar.SECOND, 0);

                MutableLiveData<Date> fragmentViewModel = this.fragment.getViewModel().beginDate;
                Date dateTime = mCalBeginDate.getTime();
                Intrinsics.checkNotNullExpressionValue(dateTime, "calBeginDate.time");
                // setValue updates at once, so the dialog arguments read below already see the
                // truncated date.
                fragmentViewModel.setValue(new Date(dateTime.getTime()));
            }
        }

        Object value2 = this.fragment.getViewModel().periodSelection.getValue();
        // A period must be set before clicking; with none, this throws instead of opening the
        // dialog.
        if (value2 != null) {
            Intrinsics.checkNotNullExpressionValue(value2, "viewModel.periodSelection.value!!");
            DateRange selected = (DateRange) value2;

            Date beginDate = this.fragment.getViewModel().beginDate.getValue();
            Date endDate = this.fragment.getViewModel().endDate.getValue();
            PeriodSelectionFragment dialogFragment = new PeriodSelectionFragment();
            // KeySelection holds the enum name, while KeyBeginDate and KeyEndDate hold the Date
            // values, which may be null.
            dialogFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("KeySelection", selected.name()), new kotlin.Pair<>("KeyBeginDate", beginDate), new kotlin.Pair<>("KeyEndDate", endDate)));
            // With cancelable false, a back press or an outside touch does not dismiss the dialog.
            dialogFragment.setCancelable(false);
            androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) this.fragment.requireFragmentManager();
            Objects.requireNonNull(fragmentManager);
            // This fragment receives the dialog's result; the dialog is then shown under the tag
            // "dialog".
            dialogFragment.listener = this.fragment;
            dialogFragment.show(fragmentManager, "dialog");
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public PeriodClickListener(FenlanorFragment fragment) {
        this.fragment = fragment;
    }
}
