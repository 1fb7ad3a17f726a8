package app.sync.usecase

import app.fleet.model.Locatable
import app.repository2.GeocodingRepository

/* Looks up the full address of a location */
class GetAddressFromLocationInteractor(private val geocodingRepository: GeocodingRepository) {

    suspend fun fullAddress(locatable: Locatable): String? {
        // Invalid locations return null without querying the geocoding repository.
        if ((locatable.isValid()).not()) return null
        return geocodingRepository.getAddressFromGpsCoordinates(locatable)
    }
}
