/*
 * Binds a category header row in a tree-backed RecyclerView list from the node's
 * AlertCategoryItem. Its position value is shown as the count next to the category label. The
 * label, count and expand arrow all share one colour that depends on whether that count is zero.
 * The arrow's angle follows the node's expanded flag.
 */
package alerts.list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alert.section.AlertCategoryItem
import app.fleet.model.getLabelRes
import com.daldator.optifleet.R
import ui.tree.TreeNode
import ui.tree.TreeNodeBinder

class AlertCategoryAdapter : TreeNodeBinder<RecyclerView.ViewHolder>() {
    override fun createViewHolder(view: View) = AlertCategoryViewHolder(view)

    override fun getViewType() = R.layout.alert_category_section_item

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, node: TreeNode<*>) {
        val viewHolder = holder as AlertCategoryViewHolder
        val item = node.content as AlertCategoryItem

        viewHolder.countView.text = item.position.toString()
        viewHolder.labelView.setText(getLabelRes(item.category))
        viewHolder.labelView.isAllCaps = true

        // The arrow is drawn upright when expanded and flipped 180 degrees when collapsed.
        viewHolder.expandIcon.rotation = if (node.expanded) 0f else 180f
        viewHolder.itemView.context.run {
            // A zero count uses the lighter grey and any other count the darker one, so a category
            // with count 0 looks dimmed.
            val color = getColor(if (item.position == 0) R.color.grey else R.color.grey_dark)
            viewHolder.expandIcon.apply {
                // mutate() gives this drawable its own state, so tinting one row does not recolour
                // other rows sharing the same resource.
                val tintedDrawable = drawable.mutate()
                tintedDrawable.setTint(color)
                setImageDrawable(tintedDrawable)
                // INVISIBLE rather than GONE keeps the icon's space, so leaf headers keep the same
                // layout as expandable ones.
                visibility = if (node.children != null) View.VISIBLE else View.INVISIBLE
            }

            viewHolder.labelView.setTextColor(color)
            viewHolder.countView.setTextColor(color)
        }
    }

    class AlertCategoryViewHolder(view: View) : TreeNodeBinder.DefaultHolder(view) {
        var countView: TextView = view.findViewById(R.id.tv_alert_count)
        var labelView: TextView = view.findViewById(R.id.tv_alert_label)
        @JvmField var expandIcon: ImageView = view.findViewById(R.id.iv_expand_indicator)
    }
}
