/*
 * Handles the buttons of the LoginActivity held in activity, with kind choosing the action. Kind 0
 * calls the view model's login with true and empty credentials, and kind 1 logs in with the text
 * typed in et_login and et_password. Kind 2 shows an information popup and kind 3 opens the
 * open-source licenses screen. Any other kind throws a NullPointerException via throw null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.start.LoginActivity;

import app.startup.DialogDismissAction;
import app.startup.StartupViewModel;
import app.popup.MessagePopupDialog;

public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        // The static OssLicensesMenuActivity.q receives the acknowledgments string
                        // before startActivity is called.
                        OssLicensesMenuActivity.q = ((LoginActivity) this.activity).getString(R.string.acknowledgments);
                        ((LoginActivity) this.activity).startActivity(new Intent((LoginActivity) this.activity, OssLicensesMenuActivity.class));
                        return;
                    }
                    throw null;
                }
                String okLabel = ((LoginActivity) this.activity).getString(R.string.ok_button);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(okLabel, "getString(R.string.ok_button)");
                String message = ((LoginActivity) this.activity).getString(R.string.login_info_message);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.login_info_message)");
                // The popup gets the OK label and the login_info_message text, each checked
                // non-null just above.
                MessagePopupDialog dialog = MessagePopupDialog.newInstance(null, okLabel, message);
                // The right button gets a DialogDismissAction built on this same dialog instance.
                dialog.setRightClickListener(new DialogDismissAction(dialog));
                // The dialog is shown through the activity's support fragment manager with an
                // empty tag.
                dialog.show(((LoginActivity) this.activity).getSupportFragmentManager(), "");
                return;
            }
            LoginActivity loginActivity = (LoginActivity) this.activity;
            StartupViewModel viewModel = loginActivity.getViewModel();
            AppCompatEditText loginField = (TextInputEditText) ((LoginActivity) this.activity).findViewById(R.id.et_login);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loginField, "et_login");
            // String.valueOf turns the field's Editable into plain text; the password is read the
            // same way two lines below.
            String login = String.valueOf(loginField.getText());
            AppCompatEditText passwordField = (TextInputEditText) ((LoginActivity) this.activity).findViewById(R.id.et_password);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(passwordField, "et_password");
            // Passes false with the typed credentials, while kind 0 passes true with empty
            // strings.
            viewModel.login(false, login, String.valueOf(passwordField.getText()));
            return;
        }
        ((LoginActivity) this.activity).getViewModel().login(true, "", "");
    }

    public LoginClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
