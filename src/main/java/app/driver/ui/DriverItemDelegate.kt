/*
 * Binds one driver row. Each bind first resets every text field to the not-communicated string,
 * then overwrites the fields that the driver and its current truck can fill, so a recycled row
 * never keeps a previous driver's values. Button enablement and click listeners are reassigned on
 * every bind. The driving-time icons switch between grey and their inflated tints depending on the
 * truck's drive status. The view holder owns the date formatter, the captured default tints and
 * the minute formatter used for every duration field.
 */
package app.driver.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.fleet.model.getStatusColorRes
import app.fleet.model.hasDriveStatus
import app.fleet.model.hasValidCoordinates
import com.daldator.optifleet.R
import java.text.SimpleDateFormat
import java.util.Date
import ui.tree.TreeNode
import ui.tree.TreeNodeBinder
import unnamed.EventPostClickListener

class DriverItemDelegate : TreeNodeBinder<DriverItemDelegate.DriverItemViewHolder>() {

    override fun getViewType(): Int = R.layout.driver_list_item


    override fun createViewHolder(view: View): DriverItemViewHolder {
        return DriverItemViewHolder(view, view.context)
    }

    override fun bindViewHolder(holder: DriverItemViewHolder, position: Int, node: TreeNode<*>) {
        val driverItem = node.content as DriverItem
        val driver = driverItem.driver
        val truck = driver.currentTruck
        // These placeholders are written before the real values. tv_date keeps its placeholder
        // when statusDate is null, because the block below runs only for a non-null date.
        holder.itemView.findViewById<TextView>(R.id.tv_name).setText(R.string.not_communicated)
        holder.itemView.findViewById<TextView>(R.id.tv_truck_name).setText(R.string.not_communicated)
        holder.itemView.findViewById<TextView>(R.id.tv_date).setText(R.string.not_communicated)
        holder.itemView.findViewById<TextView>(R.id.tv_driving_remaining_time)
            .setText(R.string.not_communicated)
        holder.itemView.findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_waiting).setText(R.string.not_communicated)
        holder.itemView.findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_resting).setText(R.string.not_communicated)
        holder.itemView.findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_driving).setText(R.string.not_communicated)
        holder.itemView.findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_working).setText(R.string.not_communicated)

        holder.itemView.findViewById<TextView>(R.id.tv_name)
            .setBackgroundResource(driver.activityStatus.getStatusColorRes())
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = driver.fullName()

        // The button is enabled only when there is a truck. The truck block below may disable it
        // again, so it ends up enabled only with a truck that has valid coordinates.
        holder.itemView.findViewById<ImageButton>(R.id.bt_show_position).isEnabled = truck != null
        // With no truck this sets null text, which replaces the placeholder written above with an
        // empty field.
        holder.itemView.findViewById<TextView>(R.id.tv_truck_name).text = truck?.name
        // statusDate is converted with toLong() and read by Date as milliseconds since the epoch.
        driver.statusDate?.let { date ->
            holder.itemView.findViewById<TextView>(R.id.tv_date).text =
                holder.dateFormat.format(Date(date.toLong()))
        }
        // The alerts button is enabled only for a positive alertsCount; zero disables it.
        holder.itemView.findViewById<ImageButton>(R.id.bt_open_alerts).isEnabled =
            driver.alertsCount > 0


        truck?.let {
            holder.itemView.findViewById<ImageButton>(R.id.bt_show_position)
                .isEnabled = it.hasValidCoordinates()
        }

        // The index selects the action of each button: position, call, sms, email
        holder.itemView.findViewById<ImageButton>(R.id.bt_show_position)
            .setOnClickListener(EventPostClickListener(0, driver))
        holder.itemView.findViewById<ImageButton>(R.id.bt_call)
            .setOnClickListener(EventPostClickListener(1, driver))
        holder.itemView.findViewById<ImageButton>(R.id.bt_send_sms)
            .setOnClickListener(EventPostClickListener(2, driver))
        holder.itemView.findViewById<ImageButton>(R.id.bt_send_email)
            .setOnClickListener(EventPostClickListener(3, driver))
        // Unlike the four EventPostClickListener buttons, the alerts listener also receives the
        // holder.
        holder.itemView.findViewById<ImageButton>(R.id.bt_open_alerts)
            .setOnClickListener(DriverAlertListener(holder, driver))

        // Every duration field goes through formatDuration as a number of minutes, so a null value
        // shows the placeholder again.
        holder.itemView.findViewById<TextView>(R.id.tv_driving_remaining_time).text =
            holder.formatDuration(
                driver.remainingDrivingTime
            )

        holder.itemView.findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_waiting).text = holder.formatDuration(
            driver.waitingMinutes
        )
        holder.itemView.findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_resting).text = holder.formatDuration(
            driver.restingMinutes
        )
        holder.itemView.findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_driving).text = holder.formatDuration(
            driver.drivingMinutes
        )
        holder.itemView.findViewById<View>(R.id.driving_times_layout)
            .findViewById<TextView>(R.id.tv_working).text = holder.formatDuration(
            driver.workingMinutes
        )

        // Grey tints and the warning listener apply only when there is a truck without drive
        // status. A row with no truck takes the else branch, the same as a truck with drive
        // status.
        if (truck != null && !truck.hasDriveStatus()) {
            val colorStateList =
                ColorStateList.valueOf(holder.context.getColor(R.color.grey))

            holder.itemView.findViewById<View>(R.id.driving_times_layout)
                .findViewById<ImageView>(R.id.iv_driving).imageTintList = colorStateList
            holder.itemView.findViewById<View>(R.id.driving_times_layout)
                .findViewById<ImageView>(R.id.iv_working).imageTintList = colorStateList
            holder.itemView.findViewById<View>(R.id.driving_times_layout)
                .findViewById<ImageView>(R.id.iv_waiting).imageTintList = colorStateList
            holder.itemView.findViewById<View>(R.id.driving_times_layout)
                .findViewById<ImageView>(R.id.iv_resting).imageTintList = colorStateList

            holder.itemView.findViewById<View>(R.id.driving_times_layout)
                .setOnClickListener(PackageWarningListener(holder))
        } else {
            // Holders are recycled, so the captured tints must be restored here. Without this, a
            // row last bound to a truck without drive status would keep grey icons.
            holder.defaultTimeTints.forEach { (id, tint) ->
                holder.itemView.findViewById<View>(R.id.driving_times_layout)
                    .findViewById<ImageView>(id).imageTintList = tint
            }
            // Clearing the listener likewise stops a recycled row from keeping the warning
            // listener of its previous driver.
            holder.itemView.findViewById<View>(R.id.driving_times_layout).setOnClickListener(null)
        }

    }

    /**
     * A holder is built once per inflated row. Its formatter and default tints are computed here,
     * before any bind has changed the icon tints.
     */
    inner class DriverItemViewHolder(itemView: View, @JvmField val context: Context) :
        TreeNodeBinder.DefaultHolder(itemView) {
        /**
         * The pattern comes from a string resource, and SimpleDateFormat then uses the default
         * locale and time zone.
         */
        val dateFormat =
            SimpleDateFormat(context.getString(R.string.date_time_format))

        // Icon tints as inflated, restored for rows whose truck has drive status or no truck.
        val defaultTimeTints: Map<Int, ColorStateList?> =
            listOf(R.id.iv_driving, R.id.iv_working, R.id.iv_waiting, R.id.iv_resting)
                .associateWith {
                    itemView.findViewById<View>(R.id.driving_times_layout)
                        .findViewById<ImageView>(it).imageTintList
                }

        /**
         * Minutes are split with integer division. For example, 135 gives hours 2 and minutes 15,
         * printed as "02" and "15", each followed by its unit string. 1500 gives 25 hours, because
         * %02d only pads and never truncates.
         */
        fun formatDuration(duration: Int?): String {
            return if (duration == null) {
                context.getString(R.string.not_communicated)
            } else {
                val hours = duration / 60
                val minutes = duration % 60
                String.format(
                    "%02d%s %02d%s",
                    hours,
                    context.getString(R.string.hours_unit),
                    minutes,
                    context.getString(R.string.minutes_unit)
                )
            }
        }
    }
}
