/*
 * Base screen that turns contact requests posted on the default EventBus into phone calls, text
 * messages and mail, through a ContactViewModel built on first use. It registers with the bus in
 * onCreate and unregisters in onDestroy, so requests reach it only between those two calls. Each
 * handler checks demo mode and its input before acting. A refusal is posted on the view model's
 * messages LiveData, which this screen observes and shows as an error snackbar.
 */
package app.ui.contact;

import android.os.Bundle;

import app.alert.message.EmailRequest;
import app.alert.message.PhoneCallRequest;
import app.alert.message.SmsRequest;
import app.alert.message.SubjectMessage;

import app.event2.SingleEvent;
import app.fleet.model.TruckDataUtilsKt;
import app.ui.base.BaseActivity;

import com.daldator.optifleet.R;

import androidx.lifecycle.Observer;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ContactActivity extends BaseActivity {

    public static final KProperty[] delegatedProperties;

    static {
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ContactActivity.class), "viewModel", "getViewModel()Lcom/daldator/optifleet/ui/global/BaseOptifleetViewModel;");
        Objects.requireNonNull(viewModelProperty);
        delegatedProperties = new KProperty[]{viewModelProperty};
    }

    /**
     * ContactViewModelProvider builds the view model, with this activity as lifecycle owner, when
     * getViewModel first reads the Lazy.
     */
    public final Lazy<ContactViewModel> viewModel = TruckDataUtilsKt.lazyValue(new ContactViewModelProvider(this, null, null));

    public final ContactViewModel getViewModel() {
        Lazy<ContactViewModel> lazy = this.viewModel;
        KProperty property = delegatedProperties[0];
        return lazy.getValue();
    }

    @Override // app.ui.base.BaseActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the unregister in onDestroy, the bus would keep holding this activity after it
        // is destroyed and keep calling its handlers.
        EventBus.getDefault().register(this);
        // With this activity as owner, messages arrive only while it is started, and the observer
        // is removed when the activity is destroyed.
        getViewModel().messages.observe(this, new Observer<SingleEvent<? extends String>>() {
            /**
             * Called when the data is changed.
             */
            @Override
            public void onChanged(SingleEvent<? extends String> singleEvent) {
                // A null event, or a null result from consume(), shows no snackbar.
                String text = singleEvent != null ? singleEvent.consume() : null;
                if (text != null) {
                    showErrorSnackbar(text);
                }
            }
        });
    }

    @Override // app.ui.base.BaseActivity
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The first matching case wins: demo mode, then a null or empty number, then the call itself.
     * For example, the number "" outside demo mode posts the no-phone-number text.
     */
    @Subscribe
    public final void onCallRequestEvent(PhoneCallRequest event) {
        if (event == null) {
            Intrinsics.checkNotNullParameter(event, "event");
            throw null;
        }
        ContactViewModel viewModel = getViewModel();
        String phoneNumber = event.phoneNumber;
        // In demo mode the demo restriction message is posted and no
        // call is placed, whatever the number.
        if (viewModel.preferences.isDemoMode()) {
            viewModel.messages.setValue(new SingleEvent<>(viewModel.context.getString(R.string.demo_restriction_text)));
        } else if (phoneNumber == null || phoneNumber.length() == 0) {
            viewModel.messages.setValue(new SingleEvent<>(viewModel.context.getString(R.string.no_phone_number_message)));
        } else {
            TruckDataUtilsKt.callPhoneNumber(viewModel.context, phoneNumber);
        }
    }

    /**
     * Passes address, subject and body on unchanged; sendMail throws NullPointerException if any
     * of them is null and posts the demo restriction text in demo mode.
     */
    @Subscribe
    public final void onSendMailRequestEvent(EmailRequest event) {
        if (event == null) {
            Intrinsics.checkNotNullParameter(event, "event");
            throw null;
        }
        getViewModel().sendMail(event.emailAddress, event.subject, event.content);
    }

    /**
     * The checks run in the same order as for calls, but a null content throws
     * NullPointerException first, before demo mode or the number is looked at.
     */
    @Subscribe
    public final void onSendSmsRequestEvent(SmsRequest event) {
        if (event == null) {
            Intrinsics.checkNotNullParameter(event, "event");
            throw null;
        }
        ContactViewModel viewModel = getViewModel();
        String phoneNumber = event.phoneNumber;
        String content = event.content;
        if (content == null) {
            Intrinsics.checkNotNullParameter(content, "content");
            throw null;
        }
        if (viewModel.preferences.isDemoMode()) {
            viewModel.messages.setValue(new SingleEvent<>(viewModel.context.getString(R.string.demo_restriction_text)));
        } else if (phoneNumber == null || phoneNumber.length() == 0) {
            viewModel.messages.setValue(new SingleEvent<>(viewModel.context.getString(R.string.no_phone_number_message)));
        } else {
            TruckDataUtilsKt.sendSms(viewModel.context, phoneNumber, content, false, 4);
        }
    }

    /**
     * A null subject or detail throws NullPointerException; the demo mode check happens inside
     * sendMail, after the address has been resolved.
     */
    @Subscribe
    public final void onSendReminderRequestEvent(SubjectMessage event) {
        if (event == null) {
            Intrinsics.checkNotNullParameter(event, "event");
            throw null;
        }
        ContactViewModel viewModel = getViewModel();
        String subject = event.subject;
        String detail = event.detail;
        if (subject == null) {
            Intrinsics.checkNotNullParameter(subject, "subject");
            throw null;
        }
        if (detail == null) {
            Intrinsics.checkNotNullParameter(detail, "content");
            throw null;
        }
        String dealerName = viewModel.preferences.getMailAddress();
        // Reminders go to the mail address of the settings; a missing one becomes "", which gets
        // past sendMail's null check.
        viewModel.sendMail(dealerName == null ? "" : dealerName, subject, detail);
    }
}
