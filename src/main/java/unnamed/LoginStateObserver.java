/*
 * Reacts to login state changes for the LoginActivity held in owner, with kind choosing which
 * Boolean value it follows. Kind 0 opens MainActivity and finishes the login screen once the value
 * is true. Kind 1 locks the connect button, both input fields, the demo text and the server tabs
 * while loading, and shows the progress bar. Kind 2 selects the tab that matches the value, and
 * kind 3 shows a wrong-server alert. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.main.MainActivity;
import com.daldator.optifleet.ui.start.LoginActivity;

public final class LoginStateObserver<T> implements Observer<T> {
    public final int kind;
    public final Object owner;

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 is handled in the else branch at the end; every other value goes through the
        // switch.
        if (this.kind != 0) {
            switch (this.kind) {
                case 1:
                    Boolean loading = (Boolean) obj;
                    Button button = (Button) ((LoginActivity) this.owner).findViewById(R.id.bt_connect);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "bt_connect");
                    // Each control is enabled exactly when loading is false, so input stays
                    // blocked for the whole time loading is true.
                    button.setEnabled(!loading.booleanValue());
                    EditText loginField = (TextInputEditText) ((LoginActivity) this.owner).findViewById(R.id.et_login);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loginField, "et_login");
                    loginField.setEnabled(!loading.booleanValue());
                    EditText passwordField = (TextInputEditText) ((LoginActivity) this.owner).findViewById(R.id.et_password);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(passwordField, "et_password");
                    passwordField.setEnabled(!loading.booleanValue());
                    TextView demoView = (TextView) ((LoginActivity) this.owner).findViewById(R.id.tv_demo);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(demoView, "tv_demo");
                    demoView.setEnabled(!loading.booleanValue());
                    // TabLayout extends HorizontalScrollView, so the view is held by that type;
                    // only setEnabled is used on it.
                    HorizontalScrollView tabScrollView = (TabLayout) ((LoginActivity) this.owner).findViewById(R.id.oldNewOptifleetTabLayout);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tabScrollView, "oldNewOptifleetTabLayout");
                    tabScrollView.setEnabled(!loading.booleanValue());
                    ProgressBar progressBar = (ProgressBar) ((LoginActivity) this.owner).findViewById(R.id.progressBar);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loading, "loading");
                    // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE hides the bar but
                    // keeps its layout space.
                    progressBar.setVisibility(loading.booleanValue() ? 0 : 4);
                    return;
                case 2:
                    Boolean newOptifleet = (Boolean) obj;
                    TabLayout tabLayout = (TabLayout) ((LoginActivity) this.owner).findViewById(R.id.oldNewOptifleetTabLayout);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newOptifleet, "newOptifleet");
                    // true selects tab index 1 and false selects index 0; if getTabAt returns
                    // null, the value is ignored.
                    TabLayout.Tab tab = tabLayout.getTabAt(newOptifleet.booleanValue() ? 1 : 0);
                    if (tab != null) {
                        tab.select();
                        return;
                    }
                    return;
                case 3:
                    Boolean wrongServer = (Boolean) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wrongServer, "it");
                    // Only true shows the alert, false does nothing, and each true value builds a
                    // new dialog.
                    if (wrongServer.booleanValue()) {
                        LoginActivity loginActivity = (LoginActivity) this.owner;
                        // The builder gets the activity wrapped in the PrimaryColorTextDialog
                        // theme, so the style applies to this dialog only.
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(loginActivity, R.style.PrimaryColorTextDialog));
                        builder.setMessage(R.string.login_wrong_server_message);
                        // With a null listener, the OK button just closes the dialog.
                        builder.setPositiveButton(R.string.ok_button, null);
                        builder.show();
                        return;
                    }
                    return;
                default:
                    throw null;
            }
        } else {
            Boolean loggedIn = (Boolean) obj;
            // Both null and false are skipped, and the login screen stays open.
            if (loggedIn != null) {
                loggedIn.booleanValue();
                if (loggedIn.booleanValue()) {
                    LoginActivity loginActivity = (LoginActivity) this.owner;
                    loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
                    // finish removes LoginActivity, so going back from MainActivity does not
                    // return to it.
                    loginActivity.finish();
                }
            }
        }
    }

    public LoginStateObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
