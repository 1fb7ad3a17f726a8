package app.fleet.model

/**
 * A place a truck can be sent to: a dealer, an address or a named position.
 */
interface TruckData : Locatable {
    val displayName: String?
    val isActive: Boolean
}
