/*
 * Holds the context, the stored preferences and a LiveData of one-shot messages that the contact
 * screen observes. sendMail rejects null arguments with NullPointerException and posts the demo
 * restriction text when demo mode is on. Otherwise it hands the mail to TruckDataUtilsKt.sendMail.
 */
package app.ui.contact;

import android.content.Context;

import app.event2.SingleEvent;
import app.fleet.model.TruckDataUtilsKt;
import app.repository2.OptifleetPreferences;

import com.daldator.optifleet.R;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ContactViewModel extends ViewModel {
    public final Context context;
    /**
     * setValue is called on it both here and in ContactActivity, so it must be written from the
     * main thread.
     */
    public final MutableLiveData<SingleEvent<String>> messages = new MutableLiveData();
    public final OptifleetPreferences preferences;

    /**
     * Both arguments must be non-null; either null throws NullPointerException before any field is
     * set.
     */
    public ContactViewModel(Context context, OptifleetPreferences optifleetPreferences) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (optifleetPreferences != null) {
            this.context = context;
            this.preferences = optifleetPreferences;
        } else {
            Intrinsics.checkNotNullParameter(optifleetPreferences, "optifleetPreferences");
            throw null;
        }
    }

    public final void sendMail(String emailAddress, String subject, String content) {
        if (emailAddress == null) {
            Intrinsics.checkNotNullParameter(emailAddress, "address");
            throw null;
        } else if (subject == null) {
            Intrinsics.checkNotNullParameter(subject, "subject");
            throw null;
        } else if (content == null) {
            Intrinsics.checkNotNullParameter(content, "content");
            throw null;
        } else if (this.preferences.isDemoMode()) {
            this.messages.setValue(new SingleEvent<>(this.context.getString(R.string.demo_restriction_text)));
        } else {
            TruckDataUtilsKt.sendMail(this.context, emailAddress, subject, content);
        }
    }
}
