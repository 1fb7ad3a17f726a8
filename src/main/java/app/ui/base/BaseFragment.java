/*
 * Base fragment that ties itself to the default EventBus for as long as the fragment instance
 * exists and keeps a reference to its host when the host implements FragmentHost. It gives
 * subclasses two error snackbars: a short one and one that stays until dismissed. Registration
 * happens in onCreate and unregistration in onDestroy, and because the instance is retained,
 * configuration changes do not repeat this pair. onDestroyView forwards to the onViewDestroyed
 * hook, so subclasses can release view references.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.daldator.optifleet.R;

import app.event.DefaultEvent;

import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment
{
    public BaseFragment() { getClass().getSimpleName(); }

    /**
     * Stays null when the attaching context is not a FragmentHost, so callers must check it before
     * use.
     */
    public FragmentHost listener;

    @Override
    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        super.onAttach(context);

        if (context instanceof FragmentHost) {
            this.listener = (FragmentHost)context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A retained instance survives configuration changes, so the EventBus registration lasts
        // across them.
        setRetainInstance(true);
        // Paired with EventBus.unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public final void onNeverCalledEvent(DefaultEvent defaultEvent) {
        if (defaultEvent == null) {
            Intrinsics.checkNotNullParameter(defaultEvent, "neverCalledEvent");
            throw null;
        }
    }

    /**
     * Hook for subclasses; it runs after the fragment's view is destroyed.
     */
    public void onViewDestroyed() { }

    /**
     * Shows nothing for null or empty text, or when there is no view. Duration -1 is
     * Snackbar.LENGTH_SHORT.
     */
    public void showErrorMessage(final String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (getView() != null) {
            View view = getView();
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view, text, -1);
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                snackbar.setTextColor(TruckDataUtilsKt.colorFromRes(context, R.color.white));
                Intrinsics.checkNotNullExpressionValue(snackbar, "Snackbar.make(view!!, me…orFromRes(R.color.white))");
                Context colorContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(colorContext, "requireContext()");
                TruckDataUtilsKt.setSnackbarBackgroundColor(snackbar, TruckDataUtilsKt.getThemeColor(colorContext, R.attr.colorError));
                snackbar.show();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Duration -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until dismissed. Text must
     * be non-null, because length() is called on it first.
     */
    public void showPersistentError(String text) {
        if (text.length() != 0 && getView() != null) {
            View view = getView();
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view, text, -2);
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                snackbar.setTextColor(TruckDataUtilsKt.colorFromRes(context, R.color.white));
                Intrinsics.checkNotNullExpressionValue(snackbar, "Snackbar.make(view!!, me…orFromRes(R.color.white))");
                Context colorContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(colorContext, "requireContext()");
                TruckDataUtilsKt.setSnackbarBackgroundColor(snackbar, TruckDataUtilsKt.getThemeColor(colorContext, R.attr.colorError));
                snackbar.show();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
    }
}
