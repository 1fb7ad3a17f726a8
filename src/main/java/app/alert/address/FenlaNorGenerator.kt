/*
 * On observe, calls clearAll, scores every stored driver and truck for the period set in the
 * preferences, and saves each score through fenlanorDao and onto its owner. It then saves a fleet
 * average for drivers and one for trucks and stores their uuids in the preferences. Scores are
 * repeatable: the same name and begin day always give the same numbers. The averages need the
 * finished score lists, so they must follow both loops.
 */
package app.alert.address

import android.content.Context
import app.auth.AuthResult
import app.data.mapping.FenlanorStore
import app.fleet.model.getFenlanorBeginDate
import app.fleet.model.getFenlanorEndDate
import app.repository.LocationRepository
import app.repository2.OptifleetPreferences
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteFenlanor
import java.util.Date

/**
 * The demo eco scores: one per driver and per truck of the stored demo fleet, and the fleet's
 * average for each, for the period chosen in the preferences. Each score is worked out from the
 * name and the period, so another period gives other scores.
 */
class FenlaNorGenerator(context: Context, preferences: OptifleetPreferences) :
    FenlanorStore(context, preferences), LocationRepository {

    override fun observe(callback: Function1<in AuthResult, Unit>) {
        clearAll()
        val begin = getFenlanorBeginDate(preferences)
        val end = getFenlanorEndDate(preferences)
        val driverScores = driverDao.getAll().map { driver ->
            score("${driver.firstName} ${driver.lastName}", begin, end).also {
                driver.setLastFenlanor(it)
                driverDao.createOrUpdate(driver)
            }
        }
        val truckScores = truckDao.getAll().map { truck ->
            score(truck.name ?: truck.uuid, begin, end).also {
                truck.lastFenlanor = it
                truckDao.createOrUpdate(truck)
            }
        }
        // average returns null for an empty fleet, so the stored id is then null.
        preferences.setFleetDriversFenlanorId(average(driverScores, begin, end)?.uuid)
        preferences.setFleetTrucksFenlanorId(average(truckScores, begin, end)?.uuid)
        preferences.setLastFenlanorSyncDate(System.currentTimeMillis())
        callback(AuthResult.SUCCESS)
    }

    private fun score(name: String, begin: Date, end: Date): OrmLiteFenlanor {
        // Whole days in the period, at least 1: a 12-hour period counts as 1 day and a week as 7.
        val days = maxOf(1L, (end.time - begin.time) / 86_400_000)
        // The seed is made non-negative so every remainder below stays in its range.
        val seed = (name.hashCode().toLong() * 31 + begin.time / 86_400_000).let { if (it < 0) -it else it }
        // Takes the seed shifted right by shift bits, modulo 60, giving 4.0 to 9.9 in steps of
        // 0.1.
        fun part(shift: Int) = 4f + ((seed shr shift) % 60) / 10f
        return OrmLiteFenlanor().apply {
            beginDate = begin
            endDate = end
            fenlanorAnticipation = part(0)
            fenlanorStandstill = part(3)
            fenlanorOptimalUse = part(6)
            // The total is the mean of the three parts shown, so it also lies between 4.0 and 9.9.
            fenlanorTotal = (part(0) + part(3) + part(6)) / 3
            engineLoad = 40f + (seed % 50)
            coastingScore = part(9)
            fuelInEcoZoneScore = part(12)
            breakingStopScore = part(15)
            engineIdleScore = part(18)
            // 250 to 449 km and 6 to 9 hours per day. The days cancel in the speed: with
            // remainders of 50 and 2, the speed is 300 / 8 = 37.5.
            totalDistance = days * (250f + seed % 200)
            totalTime = days * (6f + seed % 4)
            avgSpeedDriving = totalDistance!! / totalTime!!
            avgFuelConsumption = 28f + (seed % 90) / 10f
            preciseAvgFuelConsumptionPer100Km = avgFuelConsumption
            avgStopCounter = (seed % 12).toInt()
            lowWeight = (seed % 40) / 100f
            mediumWeight = (seed % 30) / 100f
            // Low is 0 to 0.39 and medium 0 to 0.29, so full is at least 0.32 and the three always
            // sum to 1.
            fullWeight = 1f - lowWeight!! - mediumWeight!!
        }.also { fenlanorDao.createOrUpdate(it) }
    }

    private fun average(scores: List<OrmLiteFenlanor>, begin: Date, end: Date): OrmLiteFenlanor? {
        if (scores.isEmpty()) return null
        // Null values are left out of the mean. If every value is null, average of the empty list
        // gives NaN.
        fun mean(value: (OrmLiteFenlanor) -> Float?) = scores.mapNotNull(value).average().toFloat()
        // Only these seven fields are averaged; the rest keep their defaults.
        return OrmLiteFenlanor().apply {
            beginDate = begin
            endDate = end
            fenlanorTotal = mean { it.fenlanorTotal }
            fenlanorAnticipation = mean { it.fenlanorAnticipation }
            fenlanorStandstill = mean { it.fenlanorStandstill }
            fenlanorOptimalUse = mean { it.fenlanorOptimalUse }
            engineLoad = mean { it.engineLoad }
            totalDistance = mean { it.totalDistance }
            avgFuelConsumption = mean { it.avgFuelConsumption }
        }.also { fenlanorDao.createOrUpdate(it) }
    }
}
