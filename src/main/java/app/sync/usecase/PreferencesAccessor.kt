package app.sync.usecase

import app.repository2.OptifleetPreferences

/** Reads which users accepted the terms. */
class PreferencesAccessor(@JvmField val preferences: OptifleetPreferences)
