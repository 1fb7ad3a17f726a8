/*
 * Value holder pairing one alert type with its switch state; equality, hashing and the text form
 * all use both fields.
 */
package app.ui.keyboard;

import app.alerts.model.AlertType;
import app.fleet.model.TruckDataUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AlertSettingItem
{
  public final AlertType alert;
  /**
   * Mutable so that a switch listener can record toggles on the very object the settings lists
   * hold.
   */
  public boolean selected;

  public AlertSettingItem(AlertType paramAlertType, boolean paramBoolean)
  {
    this.alert = paramAlertType;
    this.selected = paramBoolean;
  }

  public final boolean equals(Object paramObject)
  {
    if (this != paramObject)
    {
      if ((paramObject instanceof AlertSettingItem))
      {
        AlertSettingItem localAlertSettingItem = (AlertSettingItem)paramObject;
        if ((Intrinsics.areEqual(this.alert, localAlertSettingItem.alert)) && (this.selected == localAlertSettingItem.selected))
          return true;
      }
      return false;
    }
    return true;
  }

  /**
   * Computes alert hash times 31, plus 1 when selected or 0 otherwise, and a null alert counts as
   * 0; e.g. alert hash 7 and selected gives 7*31+1 = 218. Toggling selected changes the hash.
   */
  public final int hashCode()
  {
    int i = 0;
    AlertType localAlertType = this.alert;
    int j;
    int k;
    if (localAlertType != null)
      j = localAlertType.hashCode();
    else
      j = i;
    k = j * 31;
    if (this.selected)
      i = 1;
    return k + i;
  }

  public final String toString()
  {
    StringBuilder localStringBuilder = TruckDataUtilsKt.newBuilder("AlertSettingItemViewModel(alert=");
    localStringBuilder.append(this.alert);
    localStringBuilder.append(", isSelected=");
    localStringBuilder.append(this.selected);
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }
}
