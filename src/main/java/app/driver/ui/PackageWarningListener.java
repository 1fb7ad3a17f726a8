/*
 * On a click, shows a dialog with the drive service package warning text and one OK button, built
 * from the view holder's context.
 */
package app.driver.ui;

import android.view.View;

import com.daldator.optifleet.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import java.util.Objects;

public final class PackageWarningListener implements View.OnClickListener {
    public final DriverItemDelegate.DriverItemViewHolder activity;

    public PackageWarningListener(DriverItemDelegate.DriverItemViewHolder activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DriverItemDelegate.DriverItemViewHolder activity = this.activity;
        Objects.requireNonNull(activity);

        // Wrapping the holder's context in the PrimaryColorTextDialog style applies that theme to
        // this dialog alone.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity.context, R.style.PrimaryColorTextDialog));
        builder.setMessage(R.string.drive_service_package_warning);
        // With a null listener, OK only dismisses the dialog.
        builder.setPositiveButton(R.string.ok_button, null);
        builder.show();
    }
}
