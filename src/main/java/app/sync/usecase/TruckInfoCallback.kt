package app.sync.usecase

import app.fleet.model.Locatable
import app.model.NamedPosition

/** Hands on a geocoded point named with the address that was looked up; no point stays null. */
class TruckInfoCallback(private val callback: (Locatable?) -> Unit, private val address: String) : (Locatable?) -> Unit {
    override fun invoke(point: Locatable?) =
        callback(point?.let { NamedPosition(it.latitude, it.longitude, address) })
}
