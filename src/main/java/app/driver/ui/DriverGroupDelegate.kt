/*
 * Renders a group header row in the driver tree. The binder supplies the header layout as its view
 * type, and each holder looks up the title, count and arrow views once when it is created. On
 * bind, those views are filled from the node's GroupHeaderItem content and its child list.
 */
package app.driver.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.daldator.optifleet.R
import ui.tree.TreeNode
import ui.tree.TreeNodeBinder

class DriverGroupDelegate : TreeNodeBinder<DriverGroupDelegate.DriverGroupViewHolder>() {

    override fun getViewType(): Int = R.layout.expandable_list_header_layout

    override fun createViewHolder(view: View): DriverGroupViewHolder {
        return DriverGroupViewHolder(view)
    }

    override fun bindViewHolder(holder: DriverGroupViewHolder, position: Int, node: TreeNode<*>) {
        // The cast throws ClassCastException if a node whose content is not a GroupHeaderItem is
        // routed to this binder.
        val groupHeader = node.content as GroupHeaderItem

        holder.titleView.setText(groupHeader.groupName)
        // A null child list shows "0", the same as an empty group; a group with three children
        // shows "3".
        holder.countView.text = node.children?.size?.toString() ?: "0"

        // Gives 0f when node.expanded is true, otherwise 180f. This must match the rotation set by the
        // toggle callback in DriverListFragment.
        holder.expandIndicator.rotation = if (node.expanded) 0f else 180f
    }

    inner class DriverGroupViewHolder(view: View) : TreeNodeBinder.DefaultHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_label)
        val countView: TextView = view.findViewById(R.id.tv_count)
        val expandIndicator: ImageView = view.findViewById(R.id.iv_expand_indicator)
    }
}
