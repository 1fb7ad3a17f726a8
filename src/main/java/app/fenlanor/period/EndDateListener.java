/*
 * Lets the user pick the end of a custom period. A click sets the host fragment's selection to
 * CUSTOM and opens a date picker preset to the stored customToDate, or to today when none is set.
 * A chosen date is saved in customToDate as 23:59:59 of that day, and the host then refreshes its
 * views.
 */
package app.fenlanor.period;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import app.alerts.model.DateRange;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class EndDateListener implements View.OnClickListener {
    public final PeriodSelectionFragment host;

    public EndDateListener(PeriodSelectionFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The period becomes CUSTOM as soon as the picker opens, and it stays CUSTOM even if the
        // user cancels the picker.
        this.host.selectedPeriod = DateRange.CUSTOM;
        Calendar calendar = Calendar.getInstance();

        if (this.host.customToDate != null) {
            Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
            calendar.setTime(this.host.customToDate);
        }

        final Context context = this.host.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        DatePickerDialog dialog = new DatePickerDialog(context, R.style.DatePickerStyle, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                PeriodSelectionFragment fragment = host;
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, day);
                // Ending at 23:59:59 makes the chosen day count in full, so picking 5 March gives
                // 5 March 23:59:59 local time. The picker's month is 0-based like Calendar.MONTH
                // and passes through unchanged. Milliseconds keep whatever Calendar.getInstance()
                // had.
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                Intrinsics.checkNotNullExpressionValue(cal, "Calendar.getInstance().a…ND, 59)\n                }");
                fragment.customToDate = cal.getTime();
                host.refreshViews();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }
}
