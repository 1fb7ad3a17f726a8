/*
 * On observe, calls clearAll, then saves one POI per entry of demo_pois.json through poiDao and
 * reports SUCCESS before returning. Unlike the fleet loader, no uuid is set here.
 */
package app.alert.address

import android.content.Context
import app.auth.AuthResult
import app.data.mapping.PoiStore
import app.repository.AlertRepository
import com.daldator.optifleet.data.database.ormlite.entities.OrmLitePoi
import com.daldator.optifleet.data.repositories.demo.dtos.DemoPoiDto

/** The demo POIs, loaded from the app's assets. */
class DemoPoiSource(private val context: Context) : PoiStore(context), AlertRepository {
    override fun observe(callback: Function1<in AuthResult, Unit>) {
        clearAll()
        context.readDemoAsset<DemoPoiDto>("demo_pois.json").forEach { dto ->
            poiDao.createOrUpdate(OrmLitePoi().apply {
                name = dto.name
                description = dto.description
                latitude = dto.latitude
                longitude = dto.longitude
            })
        }
        callback(AuthResult.SUCCESS)
    }
}
