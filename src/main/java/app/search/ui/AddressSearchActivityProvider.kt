/*
 * Returns the fragment's host activity as a view-model store owner, and throws when no activity is
 * attached.
 */
package app.search.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class AddressSearchActivityProvider(private val fragment: Fragment): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return fragment.activity as ViewModelStoreOwner
    }
}
