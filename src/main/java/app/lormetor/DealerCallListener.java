/*
 * Click handler that posts a phone call request for the dealer of one journey on the default
 * EventBus.
 */
package app.lormetor;

import android.view.View;

import app.alert.message.PhoneCallRequest;
import app.model.Journey;
import app.fleet.model.Dealer;

import org.greenrobot.eventbus.EventBus;

public final class DealerCallListener implements View.OnClickListener {
    public final Journey item;

    @Override
    public final void onClick(View view) {
        String phoneNumber;
        PhoneCallRequest request = new PhoneCallRequest(
                (phoneNumber = ((Dealer) item.destination).phoneNumber) == null ? "" : phoneNumber);
        EventBus.getDefault().post(request);
    }

    public DealerCallListener(Journey item) {
        this.item = item;
    }
}
