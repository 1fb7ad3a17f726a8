/*
 * Binds one alert-type header row in a tree list. bindViewHolder casts the holder and the node
 * content, then fills the count, the description and an icon chosen per alert type. It also
 * rotates the expand indicator by the node's expanded state and colours the indicator, label and
 * count by whether the count is zero. createViewHolder builds the holder that bindViewHolder later
 * casts, and getViewType reports the row layout resource id as the view type.
 */
package alerts.list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daldator.optifleet.R
import app.alerts.model.AlertType
import app.fleet.model.colorFromRes
import app.fleet.model.getDescriptionRes
import app.alert.section.AlertTypeItem
import ui.tree.TreeNode
import ui.tree.TreeNodeBinder

/**
 * Binds an alert-type header row: count, description, icon and expand indicator, all read from the
 * row's AlertTypeItem.
 */
class AlertTypeSectionBinder : TreeNodeBinder<RecyclerView.ViewHolder>() {

    /**
     * Looks up the row's views once, when the holder is created, so each bind only assigns values.
     */
    class ViewHolder(view: View): TreeNodeBinder.DefaultHolder(view) {
        val count: TextView = view.findViewById(R.id.tv_alert_count)
        val label: TextView = view.findViewById(R.id.tv_alert_label)
        val icon: ImageView = view.findViewById(R.id.iv_alert_icon)
        @JvmField val expandIndicator: ImageView = view.findViewById(R.id.iv_expand_indicator)
    }

    override fun getViewType(): Int {
        return R.layout.alert_type_section_item
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, node: TreeNode<*>) {
        // Both casts throw ClassCastException unless the holder comes from c(view) and node.content
        // holds an AlertTypeItem.
        val viewHolder = holder as ViewHolder
        val item = node.content as AlertTypeItem

        // The number shown is item.position, not the adapter position passed in; the same value
        // picks the colour further down.
        viewHolder.count.text = item.position.toString()

        viewHolder.label.setText(getDescriptionRes(item.alertType))

        // This when is used as an expression and has no else branch, so it must cover every
        // AlertType value, and any new constant needs its own drawable branch here.
        val icon = when (item.alertType) {
            AlertType.FUELLEVEL_CHANGED_WHILE_OFF -> R.drawable.ic_fuellevel_decrease
            AlertType.ADBLUELEVEL_CHANGED_WHILE_OFF -> R.drawable.ic_adblue
            AlertType.OVERSPEED -> R.drawable.ic_overspeed_alert
            AlertType.IDLING -> R.drawable.ic_idling_alert
            AlertType.TPM -> R.drawable.ic_tyres_pressure
            AlertType.DOORSTATUS_CHANGE -> R.drawable.ic_door_status_chance
            AlertType.GEOFENCE_APPROACHING -> R.drawable.ic_geofence_approaching
            AlertType.GEOFENCE_LEAVING -> R.drawable.ic_geofence_leaving
            AlertType.GEOFENCE_ARRIVED -> R.drawable.ic_geofence_arrived
            AlertType.GG_ENTERING -> R.drawable.ic_geofence_plus_entering
            AlertType.GG_LEAVING -> R.drawable.ic_geofence_plus_leaving
            AlertType.DRIVING_NOT_LOGGED_IN -> R.drawable.ic_driver_not_logged_in
        }
        viewHolder.icon.setImageResource(icon)

        // Rotate the indicator by the node's expanded state
        viewHolder.expandIndicator.rotation = if (node.expanded) 0f else 180f

        val context = holder.itemView.context
        // For example, item.position 0 gives R.color.grey and item.position 5 gives
        // R.color.grey_dark; the result is applied to the indicator, label and count.
        val color = context.colorFromRes(if (item.position == 0) R.color.grey else R.color.grey_dark)

        viewHolder.expandIndicator.apply {
            // mutate() gives this view its own drawable state, so the tint is not shared with
            // other views using the same drawable resource.
            drawable.mutate().setTint(color)
            setImageDrawable(drawable)
            // Hide the indicator for nodes without children
            visibility = if (node.children != null) View.VISIBLE else View.INVISIBLE
        }
        viewHolder.label.setTextColor(color)
        viewHolder.count.setTextColor(color)
    }

    /**
     * The holder returned here is the type that bindViewHolder casts to.
     */
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }
}
