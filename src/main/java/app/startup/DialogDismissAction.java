/*
 * One-argument Kotlin-style function that closes its message popup when called, for example as a
 * popup button listener; the view argument is only cast, and Unit is returned.
 */
package app.startup;

import android.view.View;

import app.popup.MessagePopupDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DialogDismissAction extends Lambda implements Function1 {
    public final MessagePopupDialog dialog;

    @Override
    public Object invoke(Object it) {
        View view = (View) it;
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DialogDismissAction(MessagePopupDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
