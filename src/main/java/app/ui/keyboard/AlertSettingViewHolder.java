/*
 * Binds one alert switch row: the label comes from the alert type, and the switch both mirrors and
 * updates the item's selected flag.
 */
package app.ui.keyboard;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import app.fleet.model.TruckDataUtilsKt;
import app.ui.base.ItemViewHolder;
import com.daldator.optifleet.R;

public final class AlertSettingViewHolder extends ItemViewHolder<AlertSettingItem>
{
  public final View itemView;

  public AlertSettingViewHolder(View paramView)
  {
    super(paramView);
    this.itemView = paramView;
  }

  public final void bind(AlertSettingItem paramAlertSettingItem)
  {
    if (paramAlertSettingItem != null)
    {
      super.bind(paramAlertSettingItem);
      TextView localTextView = (TextView)this.itemView.findViewById(R.id.tv_alert_name);
      localTextView.setText(TruckDataUtilsKt.getDescriptionRes(paramAlertSettingItem.alert));
      Switch localSwitch = (Switch)this.itemView.findViewById(R.id.switch_alert);
      // Detaching first matters because a recycled row still holds the previous item's listener,
      // which setChecked would fire, flipping that item and posting an event for it.
      localSwitch.setOnCheckedChangeListener(null);
      localSwitch.setChecked(paramAlertSettingItem.selected);
      Switch localSwitch2 = (Switch)this.itemView.findViewById(R.id.switch_alert);
      // A fresh listener on each bind ties later toggles to this item only.
      AlertSwitchListener localAlertSwitchListener = new AlertSwitchListener(paramAlertSettingItem);
      localSwitch2.setOnCheckedChangeListener(localAlertSwitchListener);
      return;
    }
    throw null;
  }
}
