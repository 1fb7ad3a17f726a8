/*
 * Writes a row switch's new state into its item and announces the change on the default EventBus.
 */
package app.ui.keyboard;

import android.widget.CompoundButton;

import app.alert.message.AlertTypeEvent;

public final class AlertSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  public final AlertSettingItem item;

  public AlertSwitchListener(AlertSettingItem paramAlertSettingItem)
  {
    this.item = paramAlertSettingItem;
  }

  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    // This in-place update is what the fragment's save action later reads.
    this.item.selected = paramBoolean;
    org.greenrobot.eventbus.EventBus.getDefault().post(new AlertTypeEvent(this.item.alert, paramBoolean));
  }
}
