package app.dealers

import android.content.Context
import app.alert.address.readDemoAsset
import app.fleet.model.Dealer
import app.repository.DriverRepository
import com.daldator.optifleet.data.files.DealerDto

/** The dealers, from the list shipped in the app's assets. */
class DealerFileRepository(private val context: Context) : DriverRepository {
    private val dealers by lazy {
        context.readDemoAsset<DealerDto>("dealers.json").mapIndexed { index, dto ->
            Dealer("dealer-$index", dto.address, dto.coordinate?.latitude, dto.coordinate?.longitude, dto.name, dto.phoneNumber, 0)
        }
    }

    override fun getAll(): List<Dealer> = dealers

    /** The dealers that have a position. */
    override fun getActiveDrivers(): List<Dealer> = dealers.filter { it.isValid }
}
