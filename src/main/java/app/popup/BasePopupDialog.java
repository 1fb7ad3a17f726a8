/*
 * Shared base for popup dialogs built from one layout that holds an optional icon, a message and
 * buttons. onCreateView inflates the layout and makes the dialog non-cancelable with a transparent
 * window background. onViewCreated then fills in the icon and message from the fragment arguments,
 * finding each child through the subclass's findChildView. Subclasses call super first and then
 * set up the buttons.
 */
package app.popup;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldator.optifleet.R;

import java.util.HashMap;

public abstract class BasePopupDialog extends androidx.fragment.app.DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_popup, container, false);
        // Back presses and taps outside do not close the dialog, so closing is left to the button
        // handlers.
        setCancelable(false);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(1);
        }
        Dialog dialog2 = this.getDialog();
        // getDialog can be null, so each step on the window is guarded.
        Window window = dialog2 != null ? dialog2.getWindow() : null;
        if (window != null) {
            Dialog dialog3 = this.getDialog();
            if (dialog3 != null) {
                Window window2 = dialog3.getWindow();
                if (window2 != null) {
                    // Color 0 is fully transparent, so only the inflated layout is drawn, not the
                    // default dialog window background.
                    window2.setBackgroundDrawable(new ColorDrawable(0));
                }
            }
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cast requires the instance to be a MessagePopupDialog; clearing its cache drops
        // views that belong to the destroyed view.
        HashMap hashMap = ((MessagePopupDialog) this).viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Implemented by subclasses to find a child of the inflated view by its id.
     */
    public abstract View findChildView(int i);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments must not be null here. When there is no icon key, the image view is set to
        // GONE, so it takes up no layout space.
        if (!arguments.containsKey("icon")) {
            ImageView imageView = (ImageView) findChildView(R.id.ivIcon);
            imageView.setVisibility(View.GONE);
        } else {
            ImageView imageView2 = (ImageView) findChildView(R.id.ivIcon);
            imageView2.setVisibility(View.VISIBLE);
            ImageView imageView3 = (ImageView) findChildView(R.id.ivIcon);
            Bundle arguments2 = getArguments();
            imageView3.setImageResource(arguments2.getInt("icon"));
        }
        TextView textView = (TextView) findChildView(R.id.tvMessage);
        Bundle arguments3 = getArguments();
        textView.setText(arguments3 != null ? arguments3.getString("message_text") : null);
    }
}
