/*
 * Posts a contact request for the Driver in source on the default EventBus. Kind 0 posts a
 * PhoneCallRequest and kind 1 an SmsRequest with an empty body, and both use "" when phoneNumber
 * is null.
 */
package unnamed;

import android.view.View;

import app.fleet.model.Driver;
import app.alert.message.PhoneCallRequest;
import app.alert.message.SmsRequest;

public final class FieldEventClickListener implements View.OnClickListener {
    public final int kind;
    public final Object source;

    @Override
    public final void onClick(View view) {
        // Starts empty and is overwritten only when kind 0 finds a phone number; kind 1 reuses it
        // as its fallback.
        String number = "";
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                SmsRequest smsRequest = new SmsRequest(((Driver) this.source).phoneNumber != null ? ((Driver) this.source).phoneNumber : number, "");
                org.greenrobot.eventbus.EventBus.getDefault().post(smsRequest);
                return;
            }
            // Kinds other than 0 and 1 throw a NullPointerException.
            throw null;
        } else if (((Driver) this.source).phoneNumber != null) {
            number = ((Driver) this.source).phoneNumber;
        }
        PhoneCallRequest phoneCallRequest = new PhoneCallRequest(number);
        org.greenrobot.eventbus.EventBus.getDefault().post(phoneCallRequest);
    }

    public FieldEventClickListener(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
