/*
 * Adapts a Kotlin one-argument function to an Android click listener, forwarding each clicked view
 * to it and discarding its result.
 */
package app.startup;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class FunctionClickListener implements View.OnClickListener {
    public final Function1 listener;

    @Override
    public final void onClick(View view) {
        this.listener.invoke(view);
    }

    public FunctionClickListener(Function1 listener) {
        this.listener = listener;
    }
}
