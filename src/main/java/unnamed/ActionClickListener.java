/*
 * Click handler whose mode picks one of two actions on a driver contact dialog. Mode 0 posts an
 * email request for the driver on the default EventBus, and mode 1 opens the driver's alert list
 * activity. host must be the DriverContactDialog and data the Driver, but both are cast only when
 * a click arrives, so a wrong type surfaces then as a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.alerts.list.activities.TruckDriverAlertListActivity;

import app.alert.message.EmailRequest;
import app.fleet.model.Driver;
import app.contact.ui.DriverContactDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;
    public final Object data;

    public ActionClickListener(final int mode,
                               final Object host,
                               final Object data) {
        this.mode = mode;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0:
                String driverEmail = ((Driver) this.data).email;
                // A missing email becomes an empty string so the request always carries a non-null
                // address; the body is also left empty.
                if (driverEmail == null) {
                    driverEmail = "";
                }
                final String driverEmailSubject = ((DriverContactDialog) this.host)
                        .getString(R.string.mission_email_subject);

                // Fails fast if the subject string resource came back null.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(driverEmailSubject, "getString(R.string.mission_email_subject)");
                org.greenrobot.eventbus.EventBus.getDefault().post(new EmailRequest(driverEmail, driverEmailSubject, ""));
                return;
            case 1:
                Context context = ((DriverContactDialog) this.host).requireContext();
                Intent intent = new Intent(context, TruckDriverAlertListActivity.class);
                // The opened activity gets the driver's uuid under the "KeyDriver" extra, so the
                // receiver must read the same key.
                intent.putExtra("KeyDriver", ((Driver) this.data).uuid);
                ((DriverContactDialog) this.host).startActivity(intent);
                return;
            default:
                // Any mode other than 0 or 1 ends the click with a NullPointerException.
                throw null;
        }
    }
}
