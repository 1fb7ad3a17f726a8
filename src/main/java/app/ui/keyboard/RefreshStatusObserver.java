/*
 * Shows a success snackbar on the fragment's root view when a save event is consumed, using white
 * text on the theme's colorSuccess background.
 */
package app.ui.keyboard;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import app.fleet.model.TruckDataUtilsKt;
import app.event2.SingleEvent;

import com.google.android.material.snackbar.Snackbar;
import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshStatusObserver<T>
  implements Observer
{
  public final AlertSettingsFragment fragment;

  public RefreshStatusObserver(AlertSettingsFragment paramAlertSettingsFragment)
  {
    this.fragment = paramAlertSettingsFragment;
  }

  public final void onChanged(Object paramObject)
  {
    // Only a non-null consumed value continues; a null result shows nothing.
    Boolean localBoolean = (Boolean)((SingleEvent)paramObject).consume();
    if (localBoolean != null)
    {
      // The Boolean itself is never tested, so a FALSE payload shows the same success message.
      localBoolean.booleanValue();
      String str = this.fragment.getString(R.string.refresh_data_success_text);
      int i;
      // i is 1 for a null or empty message, which skips the snackbar; a non-empty string sets it
      // to 0.
      if (str != null)
        if (str.length() == 0)
          i = 1;
        else
          i = 0;
      else
        i = 1;
      // Without a root view, after onDestroyView for instance, there is nothing to anchor the
      // snackbar to, so the method returns quietly.
      if ((i == 0) && (this.fragment.getView() != null))
      {
        View localView = this.fragment.getView();
        if (localView != null)
        {
          Snackbar localSnackbar = Snackbar.make(localView, str, -1);
          Context localContext = this.fragment.requireContext();
          Intrinsics.checkNotNullExpressionValue(localContext, "requireContext()");
          localSnackbar.setTextColor(TruckDataUtilsKt.colorFromRes(localContext, R.color.white));
          Intrinsics.checkNotNullExpressionValue(localSnackbar, "Snackbar.make(view!!, me…orFromRes(R.color.white))");
          Context localContext2 = this.fragment.requireContext();
          Intrinsics.checkNotNullExpressionValue(localContext2, "requireContext()");
          TruckDataUtilsKt.setSnackbarBackgroundColor(localSnackbar, TruckDataUtilsKt.getThemeColor(localContext2, R.attr.colorSuccess));
          localSnackbar.show();
          return;
        }
        throw null;
      }
      return;
    }
  }
}
