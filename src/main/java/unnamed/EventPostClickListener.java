/*
 * Turns a tap on a driver's contact controls into an EventBus post. Whatever subscribes to
 * TruckItem, PhoneCallRequest, SmsRequest or EmailRequest carries out the action. The listener
 * itself only builds the message from the Driver fields it reads at tap time.
 */
package unnamed;

import android.view.View;

import app.fleet.model.Driver;
import app.fleet.model.Truck;
import app.alert.message.EmailRequest;
import app.alert.message.PhoneCallRequest;
import app.alert.message.SmsRequest;
import app.ui.items.TruckItem;

/**
 * For the Driver in source, each kind builds one request and passes it to org.greenrobot.eventbus.EventBus.getDefault().f: 0 a
 * TruckItem, 1 a call, 2 an SMS, 3 an e-mail. Other kinds reach throw null.
 */
public final class EventPostClickListener implements View.OnClickListener {
    public final int kind;
    public final Object source;

    @Override
    public final void onClick(View view) {
        // Serves as the fallback for a null phone number or e-mail, and as the value of every body
        // and subject argument.
        String empty = "";
        switch (this.kind) {
            case 0: {
                org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
                Truck currentTruck = ((Driver) this.source).currentTruck;
                // Kind 0 needs a current truck. When it is null, Intrinsics.throwNpe() runs and
                // throw null follows, so nothing is posted.
                if (currentTruck == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                bus.post(new TruckItem(currentTruck));
                return;
            }
            case 1: {
                PhoneCallRequest phoneCallRequest = new PhoneCallRequest(((Driver) this.source).phoneNumber != null ? ((Driver) this.source).phoneNumber : empty);
                org.greenrobot.eventbus.EventBus.getDefault().post(phoneCallRequest);
                return;
            }
            case 2: {
                // The second argument is empty, so the SMS request carries only the number.
                SmsRequest smsRequest = new SmsRequest(((Driver) this.source).phoneNumber != null ? ((Driver) this.source).phoneNumber : empty, empty);
                org.greenrobot.eventbus.EventBus.getDefault().post(smsRequest);
                return;
            }
            case 3: {
                // Both the subject and the body are empty; only the recipient comes from the
                // Driver.
                EmailRequest emailRequest = new EmailRequest(((Driver) this.source).email != null ? ((Driver) this.source).email : empty, empty, empty);
                org.greenrobot.eventbus.EventBus.getDefault().post(emailRequest);
                return;
            }
            default:
                throw null;
        }
    }

    public EventPostClickListener(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
