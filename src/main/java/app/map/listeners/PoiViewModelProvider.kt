/*
 * Resolves MyFleetNowViewModel through Koin from whatever store owner the given provider returns,
 * so the instance lives as long as that owner.
 */
package app.map.listeners

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.fleet.map.search.MyFleetNowViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PoiViewModelProvider(protected val fragment: Fragment, qualifier: Qualifier? = null, protected val activityProvider: Function0<ViewModelStoreOwner>, parameters: ParametersDefinition? = null): Function0<MyFleetNowViewModel> {
    override fun invoke(): MyFleetNowViewModel {
        // Resolved on each call, and repeated calls against the same owner's store return the same
        // instance.
        return activityProvider().getViewModel(MyFleetNowViewModel::class, null, null)
    }
}
