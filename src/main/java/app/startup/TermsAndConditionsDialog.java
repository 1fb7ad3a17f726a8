/*
 * Displays a terms-and-conditions layout and routes taps on its accept and decline buttons to two
 * optional function fields. The host has to assign acceptListener and declineListener before the
 * view is created, because onViewCreated reads them once. Button lookups go through a per-instance
 * id-to-view cache that is filled lazily and emptied whenever the view hierarchy goes away.
 */
package app.startup;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.daldator.optifleet.R;

import kotlin.Unit;

import java.util.HashMap;

public final class TermsAndConditionsDialog extends app.ui.base.BaseViewFragment {
    public kotlin.jvm.functions.Function1<? super View, Unit> acceptListener;
    public kotlin.jvm.functions.Function1<? super View, Unit> declineListener;

    public HashMap _$_findViewCache;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = inflater.inflate(R.layout.terms_and_conditions_dialog_layout, viewGroup, false);
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(1);
        }
        final Dialog dialog2 = this.getDialog();
        if (((dialog2 != null) ? dialog2.getWindow() : null) != null) {
            final Dialog dialog3 = this.getDialog();
            if (dialog3 != null) {
                final Window window = dialog3.getWindow();
                if (window != null) {
                    // Colour 0 is fully transparent in ARGB, so only the inflated layout's own
                    // background is visible.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
            }
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that ids are not resolved to views of the destroyed hierarchy when a new view
        // is created later.
        final HashMap cachedView = this._$_findViewCache;
        if (cachedView != null) {
            cachedView.clear();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        Button acceptBtn;
        acceptBtn = (Button)this.findCachedView(R.id.bt_accept);
        // The listener is captured at this moment, so assigning the field later does not change
        // the button, and a null field clears any click listener.
        final kotlin.jvm.functions.Function1<? super View, Unit> accept = this.acceptListener;
        acceptBtn.setOnClickListener((View.OnClickListener) (accept != null ? new FunctionClickListener(accept) : null));
        acceptBtn = (Button)this.findCachedView(R.id.bt_decline);
        final kotlin.jvm.functions.Function1<? super View, Unit> decline = this.declineListener;
        acceptBtn.setOnClickListener((View.OnClickListener) (decline != null ? new FunctionClickListener(decline) : null));
    }

    @Override
    public void releaseViews() {
        final HashMap cachedView = this._$_findViewCache;
        if (cachedView != null) {
            cachedView.clear();
        }
    }

    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View)this._$_findViewCache.get(id);
        // A miss with no current view returns null without caching; a miss with a view caches
        // findViewById's result, which may itself be null and is then looked up again next time.
        if (view == null) {
            final View view2 = this.getView();
            if (view2 != null) {
                this._$_findViewCache.put(id, view = view2.findViewById(id));
                return view;
            }
            view = null;
        }
        return view;
    }
}
