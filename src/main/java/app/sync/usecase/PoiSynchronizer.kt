package app.sync.usecase

import app.repository.AlertRepository

/** Reads the stored POIs. */
class PoiSynchronizer(@JvmField val poiRepository: AlertRepository)
