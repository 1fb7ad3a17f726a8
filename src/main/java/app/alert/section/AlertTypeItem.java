/*
 * Tree list item for one alert type section. It holds the type and a position, and reports the
 * type section layout as its view type so the tree adapter can pick the row layout.
 */
package app.alert.section;

import app.alerts.model.AlertType;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type section item.
 *
 */

public final class AlertTypeItem implements ui.tree.TreeItemType {

    public final AlertType alertType;

    public int position;

    @Override
    public int getViewType() {
        return R.layout.alert_type_section_item;
    }

    public AlertTypeItem(AlertType alertType, int position) {
        if (alertType == null) {
            Intrinsics.checkNotNullParameter(alertType, "alertType");
            throw null;
        }
        this.alertType = alertType;
        this.position = position;
    }


}
