/*
 * Handles a tapped address suggestion: it hides the soft keyboard, marks the shared view model as
 * loading, and starts background search work on the IO dispatcher.
 */
package app.search.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.fleet.map.search.AddressSearchCoroutine
import app.fleet.map.search.AddressSearchSuggestionCoroutine
import app.search.suggestion.Coordinates
import app.search.suggestion.Suggestion
import app.core.coroutines.IoCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddressSearchResultHandler(private val fragment: AddressSearchFragment): Function1<Suggestion, Unit> {

    override fun invoke(suggestion: Suggestion) {

        // force keyboard to hide
        try {
            val inputManager = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focused view the token is null and nothing is hidden.
            inputManager.hideSoftInputFromWindow(fragment.requireActivity().currentFocus?.windowToken, 0)
        } catch (e: Exception) {
        // A failure here, such as the fragment having no activity, is printed and the search still
        // starts.
        e.printStackTrace()
    }

        // Set through value, which LiveData allows only on the main thread, before any background
        // work starts.
        fragment.viewModel.loading.value = true
        // Coordinates get an extra coroutine, and it runs concurrently with the general one below
        // with no order between them.
        if (suggestion is Coordinates) {
            CoroutineScope(Dispatchers.IO).launch(
                    block = IoCoroutine(
                        AddressSearchSuggestionCoroutine(
                            fragment.viewModel,
                            suggestion,
                            null
                        ),
                        null
                    )
            )
        }
        // Runs for every suggestion, Coordinates included, in a new scope that is not tied to the
        // fragment's lifecycle.
        CoroutineScope(Dispatchers.IO).launch(block = IoCoroutine(AddressSearchCoroutine(fragment.viewModel, suggestion, null), null))
    }
}
