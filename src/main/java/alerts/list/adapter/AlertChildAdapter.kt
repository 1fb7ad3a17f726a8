/*
 * Binds one alert row in a tree-backed RecyclerView list and turns taps on its buttons into
 * EventBus posts. bindViewHolder clears the text fields and stores the AlertItem in the holder. It
 * then fills each view from item.alert, hiding optional fields that have no value. The holder
 * attaches one listener per button once, in init, each tagged with an action code. Because the
 * listeners read holder.alertItem only when clicked, a recycled holder always acts on the item
 * most recently bound to it.
 */
package alerts.list.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alert.message.EmailRequest
import app.alert.message.PhoneCallRequest
import app.alert.message.SmsRequest
import app.alert.message.SubjectMessage
import app.alert.viewmodel.AlertChildItemViewModel
import app.alert.viewmodel.AlertItemViewModel
import app.alert.viewmodel.AlertNodeViewModel
import app.alert.section.AlertItem
import app.fleet.model.colorFromRes
import app.alerts.model.RunState
import app.fleet.model.generateAlertMessageText
import app.fleet.model.hasLocation
import com.daldator.optifleet.R
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus
import ui.tree.TreeNode
import ui.tree.TreeNodeBinder

class AlertChildAdapter : TreeNodeBinder<RecyclerView.ViewHolder>() {
    override fun createViewHolder(view: View) = AlertChildViewHolder(view)

    override fun getViewType() = R.layout.alert_item

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, node: TreeNode<*>) {
        val viewHolder = holder as AlertChildViewHolder
        val item = node.content as AlertItem
        holder.itemView.apply {
            // Holders are reused, so the fields are cleared first; the date field in particular is
            // only rewritten when the alert has a date.
            findViewById<TextView>(R.id.tv_truck_name).text = ""
            findViewById<TextView>(R.id.tv_driver_name).text = ""
            findViewById<TextView>(R.id.tv_alert_title).text = ""
            findViewById<TextView>(R.id.tv_alert_date).text = ""

            // Must be stored on every bind, because the click listeners created in init read this
            // field to know which alert they act on.
            viewHolder.alertItem = item
            findViewById<ImageView>(R.id.bt_read)
                .apply {
                    // The read button is tinted green for a read alert and red for an unread one.
                    setColorFilter(colorFromRes(
                        holder.itemView.context,
                        if (item.alert.isRead)
                            R.color.green
                        else
                            R.color.red
                    ))
                }

            findViewById<ImageView>(R.id.bt_show_position)
                .apply {
                    // Disabled when the alert has no location; the map action also checks this
                    // before posting.
                    isEnabled = item.alert.hasLocation()
                }

            findViewById<TextView>(R.id.tv_alert_event_type).apply {
                // The when has no else branch and is used as a value, so it must cover every
                // RunState; adding a state stops this from compiling until a string is chosen.
                visibility = if (item.alert.eventType != null) View.VISIBLE else View.GONE
                item.alert.eventType?.let {
                    text = holder.itemView.context.getString(
                        when (it) {
                            RunState.STARTED -> R.string.alert_started_title
                            RunState.ENDED -> R.string.alert_ended_title
                        }
                    )
                }
            }
            // With no date the field keeps the empty text set at the start of the bind.
            item.alert.date?.let {
                findViewById<TextView>(R.id.tv_alert_date).text = viewHolder.dateFormat.format(it)
            }
            findViewById<TextView>(R.id.tv_alert_title).text = item.alert.name
            findViewById<TextView>(R.id.tv_alert_message).apply {
                    visibility = View.VISIBLE
                    text = item.alert.message
                }
            // Shown only when both the parent truck and its name are non-null.
            findViewById<TextView>(R.id.tv_truck_name).apply {
                item.alert.parentTruck?.name?.let {
                    visibility = View.VISIBLE
                    text = it
                } ?: run {
                    visibility = View.GONE
                }
            }

            findViewById<TextView>(R.id.tv_driver_name).apply {
                // This view shows the item's category title and is hidden when that title is null.
                item.getCategoryTitle()?.let {
                    visibility = View.VISIBLE
                    text = item.getCategoryTitle()
                } ?: run {
                    visibility = View.GONE
                }
            }

            findViewById<TextView>(R.id.tv_alert_address).apply {
                // Hidden for both a null and an empty address.
                if (!(item.alert.address).isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = item.alert.address
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reads format strings and builds the date formatter once per holder rather than on each bind.
     */
    open class AlertChildViewHolder(view: View) : TreeNodeBinder.DefaultHolder(view) {
        /**
         * Null until the first bind; the listeners read it at click time.
         */
        var alertItem: AlertItem? = null

        val dateTimeFormat = view.context.getString(R.string.date_time_format)
        val emailSubject = view.context.getString(R.string.alert_email_subject)
        val sendNoteSubject = view.context.getString(R.string.alert_send_note_subject)

        /**
         * The pattern comes from a string resource, so the shown date format can change per locale
         * resource set.
         */
        val dateFormat = SimpleDateFormat(dateTimeFormat)

        init {

            view.findViewById<TextView>(R.id.tv_driver_name).apply {
                // OR-ing the flag adds an underline while keeping the view's existing paint flags.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // Inside apply, plain this is the TextView, so the holder has to be named
                // explicitly.
                setOnClickListener(AlertChildClickListener(AlertChildClickListener.ACTION_OPEN_DRIVER, this@AlertChildViewHolder))
            }

            view.findViewById<ImageView>(R.id.bt_read)
                .setOnClickListener(AlertChildClickListener(AlertChildClickListener.ACTION_TOGGLE, this))

            view.findViewById<ImageView>(R.id.bt_call)
                .setOnClickListener(AlertChildClickListener(AlertChildClickListener.ACTION_CALL, this))

            view.findViewById<ImageView>(R.id.bt_send_sms)
                .setOnClickListener(AlertChildClickListener(AlertChildClickListener.ACTION_SMS, this))

            view.findViewById<ImageView>(R.id.bt_send_email)
                .setOnClickListener(AlertChildClickListener(AlertChildClickListener.ACTION_EMAIL, this))

            view.findViewById<ImageView>(R.id.bt_send_reminder)
                .setOnClickListener(AlertChildClickListener(AlertChildClickListener.ACTION_NOTIFICATION, this))

            view.findViewById<ImageView>(R.id.bt_show_position)
                .setOnClickListener(AlertChildClickListener(AlertChildClickListener.ACTION_OPEN_MAP, this))
        }

        /**
         * One instance per button; action selects the branch in onClick, and holder supplies the
         * current alert.
         */
        class AlertChildClickListener(val action: Int, private val holder: AlertChildViewHolder) :
            View.OnClickListener {

            override fun onClick(v: View?) {
                when (action) {
                    // Nothing is posted when the alert has no parent driver.
                    ACTION_OPEN_DRIVER -> holder.alertItem!!.alert.parentDriver?.let {
                        EventBus.getDefault().post(AlertNodeViewModel(it))
                    }

                    ACTION_TOGGLE -> EventBus.getDefault().post(AlertChildItemViewModel(holder.alertItem!!))

                    ACTION_CALL -> {
                        // Call and SMS requests fall back to an empty description when no item is
                        // bound.
                        val request = PhoneCallRequest(holder.alertItem?.getDescription() ?: "")
                        EventBus.getDefault().post(request)
                    }

                    ACTION_SMS -> {
                        val request =
                            SmsRequest(holder.alertItem?.getDescription() ?: "", "")
                        EventBus.getDefault().post(request)
                    }

                    ACTION_EMAIL -> {
                        // The driver's e-mail, else the e-mail of the truck's current driver
                        val email = holder.alertItem!!.alert.parentDriver?.email
                            ?: holder.alertItem!!.alert.parentTruck?.currentDriver?.email
                            ?: ""
                        // The subject is the resource prefix, a space, then the alert name; for
                        // example the prefix "Alert:" and name "Overspeed" give "Alert:
                        // Overspeed".
                        val subject = "${holder.emailSubject} ${holder.alertItem!!.alert.name}"
                        val description = holder.alertItem!!.alert.generateAlertMessageText(holder.itemView.context)
                        val request = EmailRequest(email, subject, description)
                        EventBus.getDefault().post(request)
                    }

                   ACTION_NOTIFICATION -> {
                        // Built the same way as the e-mail subject, with the note prefix instead.
                        val subject = "${holder.sendNoteSubject} ${holder.alertItem!!.alert.name}"
                            val message = holder.alertItem!!.alert.generateAlertMessageText(holder.itemView.context)

                            val request = SubjectMessage(subject, message)
                        EventBus.getDefault().post(request)
                    }

                    ACTION_OPEN_MAP -> {
                        // Posts only for alerts with a location, matching the disabled state set
                        // in bindViewHolder.
                        if (holder.alertItem!!.alert.hasLocation()) {
                            EventBus.getDefault().post(AlertItemViewModel(holder.alertItem!!.alert))
                        }
                    }
                }
            }

            companion object {
                /**
                 * Each code is a distinct value used only to pick an onClick branch; a code
                 * outside 0 to 6 makes a click do nothing.
                 */
                const val ACTION_OPEN_DRIVER = 0
                const val ACTION_TOGGLE = 1
                const val ACTION_CALL = 2
                const val ACTION_SMS = 3
                const val ACTION_EMAIL = 4
                const val ACTION_NOTIFICATION = 5
                const val ACTION_OPEN_MAP = 6
            }


        }
    }
}
