/*
 * Tree list entry holding a group name, with the expandable header layout id as its view type; a
 * null name throws NullPointerException.
 */
package app.driver.ui;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class GroupHeaderItem implements ui.tree.TreeItemType {
    public String groupName;

    public GroupHeaderItem(String groupName) {
        if (groupName == null) {
            Intrinsics.checkNotNullParameter(groupName, "groupName");
            throw null;
        }
        this.groupName = groupName;
    }

    @Override
    public int getViewType() {
        return R.layout.expandable_list_header_layout;
    }
}
