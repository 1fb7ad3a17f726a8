/*
 * Sets the two unit radio buttons from each unit system value the view model publishes.
 */
package app.ui.keyboard;

import android.widget.RadioButton;

import androidx.lifecycle.Observer;

import app.alerts.model.UnitSystem;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class UnitSystemObserver<T>
  implements Observer
{
  public final AlertSettingsFragment fragment;

  public UnitSystemObserver(AlertSettingsFragment paramAlertSettingsFragment)
  {
    this.fragment = paramAlertSettingsFragment;
  }

  public final void onChanged(Object paramObject)
  {
    UnitSystem localUnitSystem = (UnitSystem)paramObject;
    RadioButton localRadioButton1 = (RadioButton)this.fragment.getViewById(R.id.radio_metric);
    Intrinsics.checkNotNullExpressionValue(localRadioButton1, "radio_metric");
    // Metric is checked only for METRIC, and the imperial button only for IMPERIAL_GB or
    // IMPERIAL_US; any other value, null included, leaves both unchecked.
    localRadioButton1.setChecked(localUnitSystem == UnitSystem.METRIC);
    RadioButton localRadioButton2 = (RadioButton)this.fragment.getViewById(R.id.radio_imperial);
    Intrinsics.checkNotNullExpressionValue(localRadioButton2, "radio_imperial");
    boolean bool = true;
    // bool starts true and drops to false unless the unit is one of the two imperial variants.
    if ((localUnitSystem != UnitSystem.IMPERIAL_GB) && (localUnitSystem != UnitSystem.IMPERIAL_US))
      bool = false;
    localRadioButton2.setChecked(bool);
  }
}
