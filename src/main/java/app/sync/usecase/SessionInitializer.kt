package app.sync.usecase

import app.auth.repository.SessionRepository
import app.repository.ConfigRepository
import app.repository2.OptifleetPreferences

/** What the login needs: the back end's session, its user and the preferences. */
class SessionInitializer(
    @JvmField val authRepository: SessionRepository,
    @JvmField val userRepository: ConfigRepository,
    @JvmField val preferences: OptifleetPreferences
)
