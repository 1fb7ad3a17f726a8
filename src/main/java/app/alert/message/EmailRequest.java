package app.alert.message;

import app.event.BaseEvent;

/**
 * Asks the contact screen to mail [content] to [emailAddress].
 */
public final class EmailRequest extends BaseEvent {
    public final String emailAddress;
    public final String subject;
    public final String content;

    public EmailRequest(String emailAddress, String subject, String content) {
        this.emailAddress = emailAddress;
        this.subject = subject;
        this.content = content;
    }
}
