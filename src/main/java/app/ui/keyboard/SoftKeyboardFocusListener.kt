/*
 * On every focus change, hides the soft keyboard from the fragment's window, then forces it open
 * again if the view has just gained focus.
 */
package app.ui.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class SoftKeyboardFocusListener(
    private val fragment: AlertSettingsFragment
): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val inputMethodMgr =
            fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodMgr.hideSoftInputFromWindow(this@SoftKeyboardFocusListener.fragment.view?.windowToken, 0)
        if (hasFocus) {
            inputMethodMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

}
