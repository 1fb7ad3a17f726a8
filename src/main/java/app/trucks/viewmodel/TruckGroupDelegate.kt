/*
 * Binds the header rows of the truck tree: each header shows the group name, the number of trucks
 * under it and an arrow whose angle follows the node's expanded state. createViewHolder looks up
 * the three views once, and bindViewHolder fills them from the node on every bind.
 */
package app.trucks.viewmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.driver.ui.GroupTitleItem
import com.daldator.optifleet.R
import ui.tree.TreeNode
import ui.tree.TreeNodeBinder

class TruckGroupDelegate : TreeNodeBinder<RecyclerView.ViewHolder>() {
    override fun getViewType(): Int = R.layout.expandable_list_header_layout

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return TruckGroupViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, node: TreeNode<*>) {
        val truckGroupViewHolder = holder as TruckGroupViewHolder
        val groupTitleItem: GroupTitleItem = node.content as GroupTitleItem

        truckGroupViewHolder.labelView.setText(groupTitleItem.groupName)
        // Counts only the node's direct children, so a group rebuilt by a name filter shows just
        // the matching trucks; a null child list shows 0.
        truckGroupViewHolder.countView.setText(
            node.children?.size?.toString() ?: "0"
        )
        // An expanded group draws the arrow at 0 degrees and a collapsed one at 180; the fragment
        // uses the same rule when a header is tapped.
        val rotation = if (node.expanded) 0f else 180f
        truckGroupViewHolder.expandIndicator.rotation = rotation
    }

    class TruckGroupViewHolder(view: View) : TreeNodeBinder.DefaultHolder(view){
        val labelView: TextView = view.findViewById(R.id.tv_label)
        val countView: TextView = view.findViewById(R.id.tv_count)
        val expandIndicator: ImageView = view.findViewById(R.id.iv_expand_indicator)
    }
}
