package app.alert.message;

import app.event.BaseEvent;

/**
 * Asks the contact screen to text [content] to [phoneNumber].
 */
public final class SmsRequest extends BaseEvent {
    public final String phoneNumber;
    public final String content;

    public SmsRequest(String phoneNumber, String content) {
        this.phoneNumber = phoneNumber;
        this.content = content;
    }
}
