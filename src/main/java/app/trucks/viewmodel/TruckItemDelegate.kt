/*
 * Binds one truck row: name, driver, speed, fuel, last position time, a status-coloured title bar
 * and five action buttons. bindViewHolder first writes the not_communicated placeholder into all
 * five text fields, then overwrites each field whose value is present, so a recycled row never
 * keeps another truck's data. Buttons are enabled from the truck's state, and each one gets a
 * click listener carrying the truck; the four MissionEventClickListener buttons also pass a
 * numeric code.
 */
package app.trucks.viewmodel

import unnamed.MissionEventClickListener
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fleet.model.getFuelUnitLabel
import app.fleet.model.getSpeedUnitLabel
import app.fleet.model.getStatusColorRes
import app.fleet.model.hasValidCoordinates
import com.daldator.optifleet.R
import java.text.SimpleDateFormat
import java.util.Date
import ui.tree.TreeNode
import ui.tree.TreeNodeBinder

class TruckItemDelegate : TreeNodeBinder<RecyclerView.ViewHolder>() {
    override fun getViewType(): Int {
        return R.layout.truck_list_item
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return TruckItemViewHolder(view, view.context)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, node: TreeNode<*>) {
        val viewHolder = holder as TruckItemViewHolder
        val truckItem = node.content as TruckListItem
        val truck = truckItem.truck

        viewHolder.itemView.findViewById<TextView>(R.id.tv_name).setText(R.string.not_communicated)
        viewHolder.itemView.findViewById<TextView>(R.id.tv_driver_name).setText(R.string.not_communicated)
        viewHolder.itemView.findViewById<TextView>(R.id.tv_date).setText(R.string.not_communicated)
        viewHolder.itemView.findViewById<TextView>(R.id.tv_speed).setText(R.string.not_communicated)
        viewHolder.itemView.findViewById<TextView>(R.id.tv_fuel).setText(R.string.not_communicated)

        val titleLayout = viewHolder.itemView.findViewById<LinearLayout>(R.id.title_layout)
        // activityStatus must be set: the !! throws for a truck without one, and the resource it
        // maps to becomes the title bar background.
        val activityColor = truck.activityStatus!!.getStatusColorRes()
        titleLayout.setBackgroundResource(activityColor)

        viewHolder.itemView.findViewById<TextView>(R.id.tv_name).text = truck.name
        // A truck without a current driver sets null text, which empties the field instead of
        // keeping the placeholder written above.
        viewHolder.itemView.findViewById<TextView>(R.id.tv_driver_name).text = truck.currentDriver?.fullName()

        // %.0f rounds to a whole number before the unit label for the truck's measurement unit, so
        // a speed of 87.6 shows as 88 followed by the label; a null speed leaves the placeholder.
        truck.speed?.let { speed ->
            viewHolder.itemView.findViewById<TextView>(R.id.tv_speed).text = String.format(
                "%.0f %s",
                speed.toFloat(),
                truck.measurementUnit.getSpeedUnitLabel(viewHolder.context)
            )
        }
        // Fuel uses the same rounding with the fuel unit label, so 42.5 shows as 42 or 43 by
        // half-even rounding; a null value leaves the placeholder.
        truck.fuelInPercentage?.let { fuelInPercentage ->
            viewHolder.itemView.findViewById<TextView>(R.id.tv_fuel).text = String.format(
                "%.0f %s",
                fuelInPercentage.toFloat(),
                truck.measurementUnit.getFuelUnitLabel(viewHolder.context)
            )
        }

        // positionDate is read as epoch milliseconds and formatted with the holder's
        // date_time_format pattern.
        truck.positionDate?.let { positionDate ->
            viewHolder.itemView.findViewById<TextView>(R.id.tv_date).text =
                viewHolder.dateFormat.format(Date(positionDate))
        }

        // Setup des boutons avec logique hasDriver
        val btCall = viewHolder.itemView.findViewById<ImageView>(R.id.bt_call)
        // Call, SMS and email all depend on the truck having a current driver; only the enabled
        // state changes, and the listeners are attached regardless.
        btCall.isEnabled = truck.currentDriver != null

        val btSendSms = viewHolder.itemView.findViewById<ImageView>(R.id.bt_send_sms)
        btSendSms.isEnabled = truck.currentDriver != null

        val btSendEmail = viewHolder.itemView.findViewById<ImageView>(R.id.bt_send_email)
        btSendEmail.isEnabled = truck.currentDriver != null

        val btShowPosition = viewHolder.itemView.findViewById<ImageView>(R.id.bt_show_position)
        btShowPosition.isEnabled = truck.hasValidCoordinates()

        val btOpenAlerts = viewHolder.itemView.findViewById<ImageView>(R.id.bt_open_alerts)
        btOpenAlerts.isEnabled = truck.alertsCount > 0

        // Setup des listeners
        viewHolder.itemView.findViewById<ImageView>(R.id.bt_show_position).setOnClickListener(
            MissionEventClickListener(0, truck)
        )
        // The codes follow the buttons: position 0, call 1, SMS 2, email 3, so the listener's
        // handling of each code has to stay in step with this order.
        viewHolder.itemView.findViewById<ImageView>(R.id.bt_call).setOnClickListener(
            MissionEventClickListener(1, truck)
        )
        viewHolder.itemView.findViewById<ImageView>(R.id.bt_send_sms).setOnClickListener(
            MissionEventClickListener(2, truck)
        )
        viewHolder.itemView.findViewById<ImageView>(R.id.bt_send_email).setOnClickListener(
            MissionEventClickListener(3, truck)
        )
        // The alerts button passes the holder as well as the truck, unlike the four buttons above.
        viewHolder.itemView.findViewById<ImageView>(R.id.bt_open_alerts).setOnClickListener(
            TruckAlertClickListener(viewHolder, truck)
        )
    }

    /**
     * Keeps the row's context so unit labels and strings can be read during binding.
     */
    class TruckItemViewHolder(itemView: View, @JvmField val context: Context) :
        TreeNodeBinder.DefaultHolder(itemView) {

        /**
         * The formatter is built once per holder rather than on every bind, using the default
         * locale and the pattern from the date_time_format string.
         */
        val dateFormat = SimpleDateFormat(context.getString(R.string.date_time_format))

    }



}
