/*
 * Shares a mission with a driver from a MissionContactDialog. The text comes from the host's
 * getMissionMessage for the journey's destination. It is posted on the default EventBus as an
 * SmsRequest or, with the mission_email_subject string as subject, as an EmailRequest. The Driver
 * fields are read at click time, and a null phone number or e-mail becomes "".
 */
package unnamed;

import android.view.View;

import app.fleet.model.Driver;
import app.fleet.model.TruckData;
import app.model.Journey;
import app.alert.message.EmailRequest;
import app.alert.message.SmsRequest;
import app.contact.ui.MissionContactDialog;

import com.daldator.optifleet.R;

/**
 * kind 0 sends the mission text by SMS and kind 1 by e-mail. detail must be a Driver and location
 * a Journey whose destination is a TruckData, or the casts throw.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object detail;
    public final Object location;

    @Override
    public final void onClick(View view) {
        // Serves as the fallback recipient for both kinds; kind 0 replaces it only when
        // phoneNumber is non-null.
        String contact = "";
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                String email = ((Driver) this.detail).email != null ? ((Driver) this.detail).email : contact;
                String subject = ((MissionContactDialog) this.host).getString(R.string.mission_email_subject);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subject, "getString(R.string.mission_email_subject)");
                EmailRequest emailRequest = new EmailRequest(email, subject, ((MissionContactDialog) this.host).getMissionMessage((TruckData) ((Journey) this.location).destination));
                org.greenrobot.eventbus.EventBus.getDefault().post(emailRequest);
                return;
            }
            // Kinds other than 0 and 1 throw a NullPointerException.
            throw null;
        } else if (((Driver) this.detail).phoneNumber != null) {
            contact = ((Driver) this.detail).phoneNumber;
            SmsRequest smsRequest = new SmsRequest(contact, ((MissionContactDialog) this.host).getMissionMessage((TruckData) ((Journey) this.location).destination));
            org.greenrobot.eventbus.EventBus.getDefault().post(smsRequest);
        } else {
            SmsRequest smsRequest = new SmsRequest(contact, ((MissionContactDialog) this.host).getMissionMessage((TruckData) ((Journey) this.location).destination));
            org.greenrobot.eventbus.EventBus.getDefault().post(smsRequest);
        }
    }

    public ShareClickListener(int kind, Object host, Object detail, Object location) {
        this.kind = kind;
        this.host = host;
        this.detail = detail;
        this.location = location;
    }
}
