package app.sync.usecase

import app.repository.TripRepository
import app.repository2.OptifleetPreferences

/** Marks alerts read or unread among the alert types shown. */
class AlertPreferences(
    @JvmField val preferences: OptifleetPreferences,
    @JvmField val alertRepository: TripRepository
)
