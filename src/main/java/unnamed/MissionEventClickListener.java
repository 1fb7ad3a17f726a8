/*
 * Turns taps on a truck's controls into posts on the default EventBus, with the Truck held in
 * source. Kind 0 posts a TruckItem for the truck itself. Kinds 1, 2 and 3 read the truck's
 * currentDriver at tap time and post a call, SMS or e-mail request built from its phone number or
 * e-mail. They use "" for missing values and for every body and subject. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.fleet.model.Driver;
import app.fleet.model.Truck;
import app.alert.message.EmailRequest;
import app.alert.message.PhoneCallRequest;
import app.alert.message.SmsRequest;
import app.ui.items.TruckItem;

public final class MissionEventClickListener implements View.OnClickListener {
    public final int kind;
    public final Object source;

    @Override
    public final void onClick(View view) {
        String empty = "";
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Driver currentDriver = ((Truck) this.source).currentDriver;
                // Each driver-based kind needs a current driver. When it is null, throwNpe runs
                // and throw null follows, so nothing is posted.
                if (currentDriver == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                PhoneCallRequest phoneCallRequest = new PhoneCallRequest(currentDriver.phoneNumber != null ? currentDriver.phoneNumber : empty);
                org.greenrobot.eventbus.EventBus.getDefault().post(phoneCallRequest);
                return;
            } else if (i == 2) {
                Driver currentDriver = ((Truck) this.source).currentDriver;
                if (currentDriver == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                // The empty second argument means the SMS request carries only the number.
                SmsRequest smsRequest = new SmsRequest(currentDriver.phoneNumber != null ? currentDriver.phoneNumber : empty, empty);
                org.greenrobot.eventbus.EventBus.getDefault().post(smsRequest);
                return;
            } else if (i == 3) {
                Driver currentDriver = ((Truck) this.source).currentDriver;
                if (currentDriver == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                EmailRequest emailRequest = new EmailRequest(currentDriver.email != null ? currentDriver.email : empty, empty, empty);
                org.greenrobot.eventbus.EventBus.getDefault().post(emailRequest);
                return;
            } else {
                throw null;
            }
        } else {
            // Kind 0 reads no driver, so it works for a truck that has none.
            org.greenrobot.eventbus.EventBus.getDefault().post(new TruckItem((Truck) this.source));
        }
    }

    public MissionEventClickListener(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
