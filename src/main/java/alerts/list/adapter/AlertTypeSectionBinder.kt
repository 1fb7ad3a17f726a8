package alerts.list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daldator.optifleet.R
import app.alerts.model.AlertType
import app.fleet.model.colorFromRes
import app.fleet.model.getDescriptionRes
import com.daldator.optifleet.ui.alerts.list.models.AlertTypeHeaderItemViewModel
import ui.tree.b
import ui.tree.d

/**
 * Binds an alert-type header row: count, description, icon and expand indicator, all read from the
 * row's AlertTypeHeaderItemViewModel.
 */
class AlertTypeSectionBinder : d() {

    class ViewHolder(view: View): d.a(view) {
        val count: TextView = view.findViewById(R.id.tv_alert_count)
        val label: TextView = view.findViewById(R.id.tv_alert_label)
        val icon: ImageView = view.findViewById(R.id.iv_alert_icon)
        val expandIndicator: ImageView = view.findViewById(R.id.iv_expand_indicator)
    }

    override fun a(): Int {
        return R.layout.alert_type_section_item
    }

    override fun b(holder: RecyclerView.ViewHolder, position: Int, node: b) {
        // Both casts throw ClassCastException unless the holder comes from c(view) and node.a
        // holds an AlertTypeHeaderItemViewModel.
        val viewHolder = holder as ViewHolder
        val item = node.a as AlertTypeHeaderItemViewModel

        viewHolder.count.text = item.position.toString()

        viewHolder.label.setText(getAlertDescriptionRes(item.alertType))

        // Used as an expression with no else branch, so a new AlertType value won't compile until
        // it gets an icon here.
        val icon = when (item.alertType) {
            AlertType.Refuel -> R.drawable.ic_fuellevel_decrease
            AlertType.Adblue -> R.drawable.ic_adblue
            AlertType.Speeding -> R.drawable.ic_overspeed_alert
            AlertType.Idling -> R.drawable.ic_idling_alert
            AlertType.TireLowPressure -> R.drawable.ic_tyres_pressure
            AlertType.DoorOpenAlert -> R.drawable.ic_door_status_chance
            AlertType.ApproachingGeofence -> R.drawable.ic_geofence_approaching
            AlertType.LeavingGeofence -> R.drawable.ic_geofence_leaving
            AlertType.ArrivedToGeofence -> R.drawable.ic_geofence_arrived
            AlertType.EnterIntoGeofencePlus -> R.drawable.ic_geofence_plus_entering
            AlertType.LeftGeofencePlus -> R.drawable.ic_geofence_plus_leaving
            AlertType.DriverNotLogged -> R.drawable.ic_driver_not_logged_in
        }
        viewHolder.icon.setImageResource(icon)

        // Rotate the indicator by the node's expanded state
        viewHolder.expandIndicator.rotation = if (node.d) 0f else 180f

        val context = holder.itemView.context
        // The row at position 0 uses the lighter grey and every other row dark grey. The same
        // color goes to the indicator, the label and the count.
        val color = context.colorFromRes(if (item.position == 0) R.color.grey else R.color.grey_dark)

        // Tint and visibility are set on every bind because recycled holders carry over the
        // previous row's state.
        viewHolder.expandIndicator.apply {
            drawable.setTint(color)
            setImageDrawable(drawable)
            // Hide the indicator for nodes without children
            visibility = if (node.c != null) View.VISIBLE else View.INVISIBLE
        }
        viewHolder.label.setTextColor(color)
        viewHolder.count.setTextColor(color)
    }

    override fun c(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }
}
