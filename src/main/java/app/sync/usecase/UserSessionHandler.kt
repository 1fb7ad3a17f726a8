package app.sync.usecase

import app.repository.ConfigRepository
import app.repository2.OptifleetPreferences

/** What the start needs to set up the preferences for the stored user. */
class UserSessionHandler(
    @JvmField val userRepository: ConfigRepository,
    @JvmField val preferences: OptifleetPreferences
)
