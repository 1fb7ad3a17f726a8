package app.sync.usecase

import app.repository.LocationRepository
import app.repository2.OptifleetPreferences

/** Stores the eco-score period and fetches the scores for it again. */
class FenlaNorPreferences(
    @JvmField val optifleetPreferences: OptifleetPreferences,
    @JvmField val fenlanorRepository: LocationRepository
)
