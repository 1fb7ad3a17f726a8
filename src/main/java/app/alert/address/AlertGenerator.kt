/*
 * Rebuilds the demo alerts on each observe call, on the calling thread: it first calls clearAll,
 * then reads every stored truck through truckDao and writes count alerts per truck. Each alert is
 * run through AlertAddressUpdater before alertDao saves it. After all trucks are done, now becomes
 * the last alert sync date and the callback gets SUCCESS.
 */
package app.alert.address

import android.content.Context
import app.alerts.model.AlertType
import app.alerts.model.RunState
import app.auth.AuthResult
import app.data.mapping.AlertStore
import app.repository.TripRepository
import app.repository2.GeocodingRepository
import app.repository2.OptifleetPreferences
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteAlert
import kotlinx.coroutines.runBlocking
import java.util.Calendar
import java.util.Date

/**
 * Today's demo alerts: for each truck of the stored demo fleet, one alert per hour of the day so
 * far, at most three, at the truck's position, each type in turn; the latest one is still running.
 */
class AlertGenerator(
    context: Context,
    @JvmField val geocodingRepository: GeocodingRepository,
    preferences: OptifleetPreferences
) : AlertStore(context, preferences), TripRepository {

    override fun observe(callback: Function1<in AuthResult, Unit>) {
        clearAll()
        val calendar = Calendar.getInstance()
        val now = calendar.timeInMillis
        val midnight = startOfDay(calendar)
        // Whole hours since midnight plus one, capped at 3: at 00:10 this gives 1, at 01:30 it
        // gives 2, and from 02:00 on it gives 3.
        val count = minOf(3L, (now - midnight) / 3_600_000 + 1).toInt()
        val types = AlertType.values()
        val trucks = truckDao.getAll()
        trucks.forEachIndexed { index, truck ->
            for (n in 0 until count) {
                // Truck 0 takes types 0, 1, 2, truck 1 takes 3, 4, 5, and so on, wrapping round
                // the type list.
                val type = types[(index * 3 + n) % types.size]
                val alert = OrmLiteAlert().apply {
                    parentTruck = truck
                    parentDriver = truck.currentDriver
                    alertType = type
                    name = type.name.lowercase().replace('_', ' ')
                    message = "${truck.name}: ${name}"
                    eventType = if (n == count - 1) RunState.STARTED else RunState.ENDED
                    // Alerts are spread evenly over the time since midnight. At 12:00 with count
                    // 3, they fall at 04:00, 08:00 and 12:00, and the last one is now.
                    date = Date(now - (count - 1 - n) * (now - midnight) / count)
                    latitude = truck.latitude
                    longitude = truck.longitude
                }
                // runBlocking holds this thread until the updater returns, so whatever it sets on
                // the alert is in place before createOrUpdate stores it.
                runBlocking { AlertAddressUpdater(alert, this@AlertGenerator, calendar, emptyList(), emptyList())() }
                alertDao.createOrUpdate(alert)
            }
        }
        preferences.setLastAlertSyncDate(now)
        callback(AuthResult.SUCCESS)
    }
}
