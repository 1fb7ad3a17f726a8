/*
 * Tree list item for one alert category section. It holds the category and a position, and reports
 * the category section layout as its view type so the tree adapter can pick the row layout.
 */
package app.alert.section;

import app.alerts.model.AlertCategory;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * The category section item.
 *
 */

public final class AlertCategoryItem implements ui.tree.TreeItemType {

    public final AlertCategory category;

    public int position;

    @Override
    public int getViewType() {
        return R.layout.alert_category_section_item;
    }

    public AlertCategoryItem(AlertCategory category, int position) {
        if (category == null) {
            Intrinsics.checkNotNullParameter(category, "alertCategory");
            throw null;
        }
        this.category = category;
        this.position = position;
    }


}
