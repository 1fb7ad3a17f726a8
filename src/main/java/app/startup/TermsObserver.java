/*
 * Shows the terms prompts on the login screen in response to terms-status events, consuming each
 * event once. A request for a response opens the terms dialog with accept and decline handlers
 * attached. A decline opens a warning popup whose right button closes it. An accepted status, or a
 * consumed value of null, shows nothing.
 */
package app.startup;

import androidx.lifecycle.Observer;

import app.event2.SingleEvent;
import app.popup.MessagePopupDialog;

import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.start.LoginActivity;

import kotlin.jvm.functions.Function1;

import unnamed.LoginClickHandler;

public final class TermsObserver<T> implements Observer<T> {
    public final LoginActivity activity;

    @Override
    public void onChanged(T value) {
        // The casts assume the observed LiveData holds a SingleEvent of TermsStatus, which is the
        // type of the view model's termsStatus.
        StartupViewModel.TermsStatus it = (StartupViewModel.TermsStatus) ((SingleEvent) value).consume();
        if (it != null) {
            switch(it) {
                case NEED_RESPONSE: {
                    TermsAndConditionsDialog dialog = new TermsAndConditionsDialog();
                    // Both listeners use the same handler type, told apart only by the leading 0
                    // or 1, and each holds the activity and the dialog.
                    LoginClickHandler acceptHandler = new LoginClickHandler(0, activity, dialog);
                    LoginClickHandler declineHandler = new LoginClickHandler(1, activity, dialog);
                    dialog.acceptListener = acceptHandler;
                    dialog.declineListener = declineHandler;
                    dialog.show(activity.getSupportFragmentManager(), "terms_and_conditions_dialog");
                    break;
                }
                case DECLINED: {
                    Integer iconRes = R.drawable.ic_warning;
                    String string = activity.getString(R.string.ok_button);
                    String string2 = activity.getString(R.string.terms_conditions_decline_popup_message);
                    MessagePopupDialog popup = MessagePopupDialog.newInstance(iconRes, string, string2);
                    popup.setRightClickListener(((Function1)(new DialogCloseAction(popup))));
                    popup.show(activity.getSupportFragmentManager(), "terms and condition warning");
                    break;
                }
                default:
                    break;
            }

        }

    }

    public TermsObserver(LoginActivity activity) {
        this.activity = activity;
    }
}
