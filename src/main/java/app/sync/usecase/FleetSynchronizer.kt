package app.sync.usecase

import app.repository.VehicleRepository

/** The fleet's trucks with their positions since midnight. */
class FleetSynchronizer(@JvmField val repository: VehicleRepository)
