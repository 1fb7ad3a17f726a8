/*
 * Fills in an alert's address in place by reverse-geocoding its stored latitude and longitude
 * through the geocoder's repository.
 */
package app.alert.address

import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteAlert
import app.fleet.model.Truck
import app.model.Position
import java.util.Calendar

class AlertAddressUpdater(
		private val alert: OrmLiteAlert,
		private val geocoder: AlertGenerator,
		private val calendar: Calendar,
		private val trucks: List<Truck>,
		private val driverExpirations: List<DriverExpiration>
) {

	suspend operator fun invoke() {
		val position = Position(alert.latitude, alert.longitude)
		// A null lookup result overwrites any address the alert already held.
		alert.address = geocoder.geocodingRepository.getAddressFromGpsCoordinates(position)
	}

}
