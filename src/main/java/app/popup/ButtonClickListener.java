/*
 * Adapts a Kotlin one-argument function into a View.OnClickListener that passes the clicked view
 * to the function and ignores its result.
 */
package app.popup;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ButtonClickListener implements View.OnClickListener {

    public final Function1 listener;

    public ButtonClickListener(Function1 function1) {
        this.listener = function1;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke(view);
    }
}
