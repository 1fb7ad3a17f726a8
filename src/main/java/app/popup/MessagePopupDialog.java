/*
 * Single-button message popup built on BasePopupDialog. newInstance puts an optional icon, the
 * button text and the message into the fragment arguments. onViewCreated hides the left button and
 * wires the right one to the listener from setRightClickListener, or to a dismiss action when none
 * is set. findChildView stores its lookups in viewCache, which onDestroyView clears.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.daldator.optifleet.R;

import app.startup.DialogDismissAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class MessagePopupDialog extends BasePopupDialog {

    /**
     * Maps view ids, boxed as Integer, to child views already found; created on first use and
     * valid only for the current view.
     */
    public HashMap viewCache;
    /**
     * Kept so that onViewCreated can attach the listener when it was set before the view existed.
     */
    public Function1<? super View, Unit> rightClickListener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a recreated view never gets children of the destroyed one.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button button = (Button) findChildView(R.id.btLeft);
        button.setVisibility(View.GONE);
        Button button2 = (Button) findChildView(R.id.btLeft);
        button2.setVisibility(View.GONE);
        Button button3 = (Button) findChildView(R.id.btRight);
        Bundle arguments = getArguments();
        button3.setText(arguments != null ? arguments.getString("button_text") : null);
        // A dialog restored by the system has lost its listener; its button then closes it, as
        // every caller's listener does.
        ((Button) findChildView(R.id.btRight)).setOnClickListener(new ButtonClickListener(this.rightClickListener != null ? this.rightClickListener : new DialogDismissAction(this)));
    }

    public static final MessagePopupDialog newInstance(Integer icon, String buttonText, String messageText) {
        MessagePopupDialog dialog = new MessagePopupDialog();
        Bundle bundle = new Bundle();
        bundle.putString("button_text", buttonText);
        bundle.putString("message_text", messageText);
        // The icon key is written only for a non-null icon, because the base class shows the icon
        // whenever the key is present.
        if (icon != null) {
            bundle.putInt("icon", icon);
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View findChildView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            // Before the view is created or after it is destroyed, getView is null, so null is
            // returned and nothing is cached.
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A missing id caches null, which the next call treats as a miss and looks up again.
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void setRightClickListener(Function1<? super View, Unit> function1) {
        this.rightClickListener = function1;
        // Before the view exists findChildView returns null, so only the field is set and
        // onViewCreated attaches the listener later.
        if (((Button) findChildView(R.id.btRight)) == null) {
            return;
        }
        ((Button) findChildView(R.id.btRight)).setOnClickListener(new ButtonClickListener(function1));
    }
}
