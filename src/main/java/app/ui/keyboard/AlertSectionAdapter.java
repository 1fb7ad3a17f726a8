/*
 * Grouped adapter pairing each alert category with its switch items; the constructor never passes
 * a null map upward.
 */
package app.ui.keyboard;

import app.alerts.model.AlertCategory;
import app.ui.base.GroupedAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AlertSectionAdapter
  extends GroupedAdapter<AlertCategory, AlertSettingItem>
{
  public AlertSectionAdapter(Map paramMap, int paramInt)
  {
    // bit 0 of paramInt selects the default (empty) map
    super(checkAlerts((paramInt & 1) != 0 ? new LinkedHashMap() : paramMap));
  }

  /**
   * A null map throws NullPointerException, so (null, 0) fails while (null, 1) receives an empty
   * map.
   */
  private static Map checkAlerts(Map paramMap)
  {
    if (paramMap != null)
      return paramMap;
    throw null;
  }
}
