/*
 * Tree list entry holding a group name, with the same expandable header layout id as
 * GroupHeaderItem, so both render with one layout; a null name throws NullPointerException.
 */
package app.driver.ui;

import com.daldator.optifleet.R;

import kotlin.jvm.internal.Intrinsics;

public final class GroupTitleItem implements ui.tree.TreeItemType {
    public String groupName;

    public GroupTitleItem(String groupName) {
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
