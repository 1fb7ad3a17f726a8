package app.sync.usecase

import app.fleet.model.Fenlanor
import app.repository.LocationRepository
import app.repository2.OptifleetPreferences

/** The saved eco scores: the fleet's drivers score and, through fenlanorDao, any other one. */
class FenlaNorSynchronizer(
    @JvmField val fenlanorDao: LocationRepository,
    @JvmField val preferences: OptifleetPreferences
) {
    fun getFenlaNor(): Fenlanor? = preferences.getFleetDriversFenlanorId()?.let { fenlanorDao.getFenlanor(it) }
}
