/*
 * Drives the map's address search panel, which switches between two modes. Placed mode shows the
 * address of the selected map marker; search mode shows a text field and a suggestion list. Text
 * changes in the field go to SearchTextWatcher, suggestion lists come back from the shared view
 * model into one adapter, and a tapped suggestion goes to AddressSearchResultHandler. placedMode
 * records the current mode, and showSearchMode and showPlacedAddress flip the widgets, so both
 * need the view to exist. showAddressSearch resets the panel and shows it, while dismissSearch
 * hides it.
 */
package app.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.daldator.optifleet.R
import app.ui.map.marker.MarkerMapView
import app.fleet.map.search.MyFleetNowViewModel
import app.ui.base.BaseFragment
import unnamed.MapControlClickListener

open class AddressSearchFragment : BaseFragment() {

    /**
     * Lazy and first read in onCreate, after the fragment is attached, so the activity cast in
     * AddressSearchActivityProvider succeeds.
     */
    val viewModel: MyFleetNowViewModel by lazy(AddressSearchViewModelProvider(this, null, AddressSearchActivityProvider(this), null))
    /**
     * True in placed mode and false in search mode, and written only by showPlacedAddress and
     * showSearchMode.
     */
    var placedMode = false
    /**
     * Created with the fragment, not the view, so it survives view recreation and keeps receiving
     * results from the observer set up in onCreate.
     */
    private var suggestionAdapter = SuggestionAdapter()
    /**
     * When this is null, showPlacedAddress does not ask the view model for a placed address.
     */
    var placeSource: MarkerMapView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.address_search_place_layout, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These observers use the fragment's lifecycle rather than the view's, so they are
        // registered once per fragment instance.
        super.onCreate(savedInstanceState)
        // Observe for address suggestions
        viewModel.addressSearchResults.observe(this, Observer {
            // Each result list replaces the adapter's items and redraws the whole list.
            suggestionAdapter.items = it
            suggestionAdapter.notifyDataSetChanged()
        })
        viewModel.placedSearchAddress.observe(this, Observer {
            // A null address shows as empty text.
            requireView().findViewById<View>(R.id.search_address_layout).findViewById<TextView>(R.id.tv_placed_address).text = it ?: ""
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the placed address copies it into the search field, then switches to search mode
        // so it can be edited.
        requireView().findViewById<TextView>(R.id.tv_placed_address).setOnClickListener {
            requireView().findViewById<EditText>(R.id.address_search_view).setText(
                requireView().findViewById<TextView>(R.id.tv_placed_address).text
            )
            showSearchMode()
        }
        // Attaches the long-lived adapter to the newly created list.
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<RecyclerView>(R.id.lv_search_address_suggestion).adapter = suggestionAdapter
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<EditText>(R.id.address_search_view).addTextChangedListener(SearchTextWatcher(this))
        requireView().findViewById<ImageButton>(R.id.bt_address_search_close).setOnClickListener(MapControlClickListener(0, this))
        // A tapped suggestion is passed to AddressSearchResultHandler together with this fragment.
        suggestionAdapter.itemClickListener = AddressSearchResultHandler(this)
        requireView().findViewById<ImageButton>(R.id.bt_switch_search_address_mode).setOnClickListener(MapControlClickListener(1, this))
        requireView().findViewById<EditText>(R.id.address_search_view).onFocusChangeListener = SoftKeyboardFocusListener(this)
        requireView().findViewById<LinearLayout>(R.id.bt_place_address).setOnClickListener(MapControlClickListener(2, this))
        // Every new view starts in placed mode, which also refreshes the address when a marker is
        // selected.
        showPlacedAddress()
    }

    /**
     * Dismiss address search fragment
     */
    fun dismissSearch(animate: Boolean) {
        // Focus leaves the field before the panel hides, so the field's focus listener sees the
        // change.
        clearSearchFocus()
        val transaction = requireFragmentManager().beginTransaction()
        if (animate) transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left)
        transaction.hide(this)
        // Allowing state loss means a dismiss after the host saved its state does not throw,
        // though the hide may not survive a restore.
        transaction.commitAllowingStateLoss()
    }

    fun showSearchMode() {
        // In search mode the place button and placed-address row go away, and the text field and
        // suggestions appear.
        requireView().findViewById<LinearLayout>(R.id.bt_place_address).visibility = View.GONE
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<TextView>(R.id.tv_placed_address).visibility = View.GONE
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<EditText>(R.id.address_search_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<RecyclerView>(R.id.lv_search_address_suggestion).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<ImageButton>(R.id.bt_switch_search_address_mode).setImageResource(R.drawable.ic_search_white_24dp)
        // With the placed text cleared, switching back shows nothing until the view model supplies
        // an address again.
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<TextView>(R.id.tv_placed_address).text = ""
        placedMode = false
        // Focus is requested last, after the field is visible, because a view that is GONE cannot
        // take focus.
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<EditText>(R.id.address_search_view).requestFocus()
    }

    fun showPlacedAddress() {
        // Each visibility change here is the inverse of one in showSearchMode.
        requireView().findViewById<LinearLayout>(R.id.bt_place_address).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<TextView>(R.id.tv_placed_address).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<EditText>(R.id.address_search_view).visibility = View.GONE
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<RecyclerView>(R.id.lv_search_address_suggestion).visibility = View.GONE
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<ImageButton>(R.id.bt_switch_search_address_mode).setImageResource(R.drawable.ic_find_on_map)
        placedMode = true
        // The address is requested for the selected marker, and the text changes only when
        // placedSearchAddress emits.
        placeSource?.selectedMarker?.let {
            viewModel.updatePlacedSearchAddress(it)
        }
    }

    fun showAddressSearch(isScheduleAvailable: Boolean, animate: Boolean) {
        // The panel is reset to placed mode before anything is cleared, so it always opens on the
        // placed row.
        showPlacedAddress()
        with (requireView().findViewById<View>(R.id.search_address_layout).findViewById<EditText>(R.id.address_search_view)) {
              setText("")
        }
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<TextView>(R.id.tv_placed_address).text = ""

        // Sends the now-empty query to the view model so its search state matches the cleared
        // field.
        viewModel.onAddressSearchInputUpdate("")
        // The close button is offered only when a schedule is available.
        requireView().findViewById<View>(R.id.search_address_layout).findViewById<ImageButton>(R.id.bt_address_search_close).visibility = if(isScheduleAvailable) View.VISIBLE else View.GONE
        // Only a hidden panel is shown through a transaction; a panel that is already visible is
        // just reset.
        if (!isVisible) {
            val transaction = requireFragmentManager().beginTransaction()
            if (animate) transaction.setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_left
            )
            transaction.show(this)
            transaction.commit()
        }
    }

    /**
     * Null-safe, unlike the other methods, so it does nothing when the view is gone.
     */
    fun clearSearchFocus() = view?.findViewById<View>(R.id.search_address_layout)?.findViewById<EditText>(R.id.address_search_view)?.clearFocus()

    override fun onSaveInstanceState(outState: Bundle) {
        // No state is saved
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
