/*
 * Plans the journeys from one truck to any locatable destination.
 */
package app.sync.usecase

import app.fleet.model.Locatable
import app.fleet.model.Truck
import app.model.Journey
import app.repository2.RouteLoader

/** Plans one truck's route to a destination. */
class GeoJourneyUseCase(@JvmField val geoJourneyRepository: RouteLoader) {
    /**
     * The truck goes in as a one-element list, and the results or the failure go straight to the
     * given callbacks.
     */
    fun <E : Locatable> planRoute(
        truck: Truck,
        destination: E,
        onSuccess: (List<Journey<Truck, E>>) -> Unit,
        onFailure: () -> Unit
    ) = geoJourneyRepository.load(false, listOf(truck), destination, onSuccess, onFailure)
}
