/*
 * Returns the fragment's host activity as a view-model store owner, and throws when no activity is
 * attached.
 */
package app.ui.legend

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class LegendActivityProvider(private val fragment: Fragment): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return fragment.activity as ViewModelStoreOwner
    }
}
