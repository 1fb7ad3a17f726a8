/*
 * Shows the soft keyboard when the watched view gains focus and hides it from that view's window
 * when focus leaves.
 */
package app.search.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class SoftKeyboardFocusListener(val fragment: AddressSearchFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
                // requireContext() throws if the fragment is detached when focus changes, so the
                // listener relies on the fragment still being attached.
                val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // false here means the view is losing focus
                if (!hasFocus) {
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                } else {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                }
    }
}
