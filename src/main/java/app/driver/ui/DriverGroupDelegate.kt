package app.driver.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.daldator.optifleet.R
import ui.tree.b
import ui.tree.d

class DriverGroupDelegate : d<DriverGroupDelegate.DriverGroupViewHolder>() {

    override fun a(): Int = R.layout.expandable_list_header_layout

    override fun c(view: View): DriverGroupViewHolder {
        return DriverGroupViewHolder(view)
    }

    override fun b(holder: DriverGroupViewHolder, position: Int, node: b<*>) {
        val groupHeader = node.a as GroupHeaderItem

        holder.titleView.setText(groupHeader.groupName)
        // A null node.c makes the count read "0" instead of an empty label.
        holder.countView.text = node.c?.size?.toString() ?: "0"

        // Gives 0f when node.d is true, otherwise 180f. This must match the rotation set by the
        // toggle callback in DriverListFragment.
        holder.expandIndicator.rotation = if (node.d) 0f else 180f
    }

    inner class DriverGroupViewHolder(view: View) : d.a(view) {
        val titleView: TextView = view.findViewById(R.id.tv_label)
        val countView: TextView = view.findViewById(R.id.tv_count)
        val expandIndicator: ImageView = view.findViewById(R.id.iv_expand_indicator)
    }
}
