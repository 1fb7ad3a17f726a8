package unnamed;

import android.view.View;

import app.startup.TermsAndConditionsDialog;

import com.daldator.optifleet.ui.start.LoginActivity;

import j0.n.b.b_2;
import j0.n.c.h;
import j0.n.c.i;
import j0.q.e;

public final class LoginClickHandler extends i implements b_2 {
    /**
     * activity must be a LoginActivity and binding a TermsAndConditionsDialog; both are cast on
     * every click.
     */
    public LoginClickHandler(int i, Object obj, Object obj2) {
        super(1);
        this.kind = i;
        this.activity = obj;
        this.binding = obj2;
    }

    public final Object activity;

    public final Object binding;

    public final int kind;

    // Kind 0 dismisses the dialog and reports true, kind 1 dismisses it and reports false.
    @Override
    public final Object i(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // A null view ends in h.e and a throw before the dialog or the view model is
                // touched.
                if (((View) obj) == null) {
                    h.e("it");
                    throw null;
                }
                ((TermsAndConditionsDialog) this.binding).i(false, false);
                LoginActivity loginActivity = (LoginActivity) this.activity;
                e[] properties = LoginActivity.delegatedProperties;
                loginActivity.getViewModel().setTermsAccepted(false);
                return j0.j.a;
            }
            // Any kind other than 0 or 1 throws on every call.
            throw null;
        }
        if (((View) obj) == null) {
            h.e("it");
            throw null;
        }
        ((TermsAndConditionsDialog) this.binding).i(false, false);
        LoginActivity loginActivity2 = (LoginActivity) this.activity;
        e[] properties2 = LoginActivity.delegatedProperties;
        loginActivity2.getViewModel().setTermsAccepted(true);
        return j0.j.a;
    }
}
