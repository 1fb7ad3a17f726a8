package app.alert.message;

import app.event.BaseEvent;

/**
 * Asks the contact screen to mail a note with [subject] and [detail] to the settings' address.
 */
public final class SubjectMessage extends BaseEvent {
    public final String subject;
    public final String detail;

    public SubjectMessage(String subject, String detail) {
        this.subject = subject;
        this.detail = detail;
    }
}
