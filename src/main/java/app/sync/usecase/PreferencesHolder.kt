package app.sync.usecase

import app.repository2.OptifleetPreferences

/** Adds a user to those who accepted the terms. */
class PreferencesHolder(@JvmField val preferences: OptifleetPreferences)
