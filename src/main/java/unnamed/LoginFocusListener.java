/*
 * Focus listener for the login form that hides the soft keyboard once focus leaves both fields.
 * Mode 0 acts when its view loses focus and et_password has no focus; mode 1 does the same with
 * et_login. Checking the other field keeps the keyboard open when focus moves straight from one
 * field to the other.
 */
package unnamed;

import android.view.View;

import com.daldator.optifleet.R;
import com.daldator.optifleet.ui.start.LoginActivity;

public final class LoginFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Object owner;

    public LoginFocusListener(final int mode,
                              final Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view,
                                    boolean focused) {
        switch (this.mode) {
            case 0:
                if (!focused && !((LoginActivity) this.owner)
                        .findViewById(R.id.et_password).hasFocus()) {
                    // The framework-supplied view is checked non-null before being handed to
                    // hideKeyboard.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "v");
                    LoginActivity.hideKeyboard((LoginActivity) this.owner, view);
                }
                return;
            case 1:
                if (!focused && !((LoginActivity) this.owner)
                        .findViewById(R.id.et_login).hasFocus()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "v");
                    LoginActivity.hideKeyboard((LoginActivity) this.owner, view);
                }
                return;
            default:
                throw null;
        }
    }
}
