/*
 * Posts a PhoneCallRequest for the driver's phone number on the default EventBus when the view is
 * clicked, and a subscriber elsewhere places the call.
 */
package app.contact.ui;

import android.view.View;

import app.fleet.model.Driver;
import app.alert.message.PhoneCallRequest;

import org.greenrobot.eventbus.EventBus;

public final class ItemClickListener implements View.OnClickListener {
    public final Driver driver;

    public ItemClickListener(Driver driver) {
        this.driver = driver;
    }

    @Override
    public final void onClick(View view) {
        String phoneNumber = this.driver.phoneNumber;
        // The number is read at click time, and a null number is sent as an empty string.
        PhoneCallRequest phoneCallRequest = new PhoneCallRequest(phoneNumber == null ? "" : phoneNumber);
        EventBus.getDefault().post(phoneCallRequest);
    }
}
