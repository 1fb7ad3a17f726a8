/*
 * Fills the fleet store from demo_drivers.json and demo_trucks.json, and builds a made-up route
 * for a truck. Drivers are read and saved before trucks so each truck can take the driver at its
 * own list index. Uuids come from list position, so reordering a file changes which record gets
 * which uuid. This method never calls onError: a failing asset read throws out of it instead.
 */
package app.alert.address

import android.content.Context
import app.auth.AuthResult
import app.data.mapping.FleetStore
import app.fleet.model.HistoricalPosition
import app.fleet.model.Truck
import app.repository.VehicleRepository
import app.repository2.OptifleetPreferences
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteDriver
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteTruck
import com.daldator.optifleet.data.repositories.demo.dtos.DemoDriverDto
import com.daldator.optifleet.data.repositories.demo.dtos.DemoTruckDto

/**
 * The demo fleet, loaded from the app's assets: the n-th driver drives the n-th truck. Status
 * dates in the files are minutes before now.
 */
class DemoDataLoader(private val context: Context, preferences: OptifleetPreferences) :
    FleetStore(context, preferences), VehicleRepository {

    override fun observeChanges(onSuccess: Function1<in AuthResult, Unit>, onError: Function1<in AuthResult, Unit>) {
        clearAll()
        val now = System.currentTimeMillis()
        val drivers = context.readDemoAsset<DemoDriverDto>("demo_drivers.json").mapIndexed { index, dto ->
            OrmLiteDriver().apply {
                uuid = "demo-driver-$index"
                lastName = dto.lastName
                firstName = dto.firstName
                phoneNumber = dto.phoneNumber
                email = dto.emailAddress
                remainingDrivingTime = dto.remainingDrivingTime
                activityStatus = dto.activityStatus
                // Minutes become milliseconds before now: a value of 15 gives now minus 900,000.
                statusDate = now - dto.statusDate * 60_000
                groups = dto.group?.let { arrayOf(it) }
                setInMyFleet(true)
            }.also { driverDao.createOrUpdate(it) }
        }
        context.readDemoAsset<DemoTruckDto>("demo_trucks.json").forEachIndexed { index, dto ->
            truckDao.createOrUpdate(OrmLiteTruck().apply {
                uuid = "demo-truck-$index"
                name = dto.name
                latitude = dto.latitude
                longitude = dto.longitude
                orientation = dto.orientation
                speed = dto.speed
                fuel = dto.fuel
                // A missing status date leaves positionDate null rather than now.
                positionDate = dto.statusDate?.let { now - it * 60_000 }
                groups = dto.group?.let { arrayOf(it) }
                servicePackages = arrayOf("DRIVE", "MAP")
                // Trucks beyond the number of drivers get no driver.
                currentDriver = drivers.getOrNull(index)
            })
        }
        preferences.setLastFleetSyncDate(now)
        onSuccess(AuthResult.SUCCESS)
    }

    /** Positions every half hour since midnight on a straight road that ends at the truck. */
    override fun getRoute(truck: Truck): Pair<List<HistoricalPosition>, AuthResult> {
        // A truck without a position gets an empty route, still reported as SUCCESS.
        val latitude = truck.latitude ?: return Pair(emptyList(), AuthResult.SUCCESS)
        val longitude = truck.longitude ?: return Pair(emptyList(), AuthResult.SUCCESS)
        val midnight = startOfDay()
        val now = System.currentTimeMillis()
        // Whole half hours since midnight: at 01:45 this is 3, giving four points at 00:00, 00:30,
        // 01:00 and 01:30. The last point's time is therefore up to 30 minutes before now.
        val steps = ((now - midnight) / 1_800_000).toInt()
        return Pair((0..steps).map { step ->
            val left = (steps - step).toDouble() / maxOf(steps, 1)
            HistoricalPosition(null, latitude - 0.2 * left, longitude - 0.3 * left, midnight + step * 1_800_000L, 1)
        }, AuthResult.SUCCESS)
    }
}
