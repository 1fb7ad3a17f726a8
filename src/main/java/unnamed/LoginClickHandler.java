/*
 * Kotlin one-argument function that answers the terms and conditions dialog on the login screen.
 * It requires a non-null view argument, dismisses the dialog held in binding, and sends the answer
 * to the LoginActivity view model through onTermsResponse. Any kind other than 0 and 1 throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.startup.TermsAndConditionsDialog;

import com.daldator.optifleet.ui.start.LoginActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class LoginClickHandler extends Lambda implements Function1 {
    public LoginClickHandler(int i, Object obj, Object obj2) {
        // The 1 passed to Lambda is the function arity, matching Function1.
        super(1);
        this.kind = i;
        this.activity = obj;
        this.binding = obj2;
    }

    /**
     * Cast to LoginActivity when invoked.
     */
    public final Object activity;

    /**
     * Cast to TermsAndConditionsDialog when invoked.
     */
    public final Object binding;

    public final int kind;

    // Kind 0 dismisses the dialog and reports true, kind 1 dismisses it and reports false.
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // A null view ends in Intrinsics.e and a throw before the dialog or the view model is
                // touched.
                if (((View) obj) == null) {
                    Intrinsics.checkNotNullParameter(obj, "it");
                    throw null;
                }
                ((TermsAndConditionsDialog) this.binding).dismiss();
                LoginActivity loginActivity = (LoginActivity) this.activity;
                loginActivity.getViewModel().onTermsResponse(false);
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        if (((View) obj) == null) {
            Intrinsics.checkNotNullParameter(obj, "it");
            throw null;
        }
        ((TermsAndConditionsDialog) this.binding).dismiss();
        LoginActivity loginActivity2 = (LoginActivity) this.activity;
        // In both kinds the dialog is dismissed before the answer is reported, and Unit is
        // returned as the function result.
        loginActivity2.getViewModel().onTermsResponse(true);
        return kotlin.Unit.INSTANCE;
    }
}
