/*
 * Pushes each new category-to-items map into the fragment's adapter and redraws the whole list.
 */
package app.ui.keyboard;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class AlertsObserver<T>
  implements Observer
{
  public final AlertSettingsFragment fragment;

  public AlertsObserver(AlertSettingsFragment paramAlertSettingsFragment)
  {
    this.fragment = paramAlertSettingsFragment;
  }

  public final void onChanged(Object paramObject)
  {
    Map localMap = (Map)paramObject;
    AlertSectionAdapter localAlertSectionAdapter = this.fragment.alertAdapter;
    // A null map throws here, before the adapter's groups are replaced.
    Intrinsics.checkNotNullExpressionValue(localMap, "it");
    localAlertSectionAdapter.setGroups(localMap);
    this.fragment.alertAdapter.notifyDataSetChanged();
  }
}
