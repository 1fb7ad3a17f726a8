package app.alert.message;

import app.event.BaseEvent;

/**
 * Asks the contact screen to call [phoneNumber].
 */
public final class PhoneCallRequest extends BaseEvent {
    public final String phoneNumber;

    public PhoneCallRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
