/*
 * Shows the dealer currently held in the shared view model's mapLocation LiveData: every new value
 * first resets the name and address to a placeholder string and then fills in whatever the dealer
 * provides. The observer is registered in onCreate with the fragment as lifecycle owner, but it
 * writes to views through requireView(), so it depends on a value arriving only once the view
 * exists. Its buttons dismiss the panel with a slide animation, ask the view model for the closest
 * trucks to this dealer, or open the phone dialer.
 */
package app.dealerinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.fleet.map.search.MyFleetNowViewModel
import app.fleet.model.Dealer
import app.ui.base.BaseFragment
import com.daldator.optifleet.R
import android.widget.ImageView
import android.widget.TextView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DealerInfoFragment : BaseFragment() {

    val viewModel: MyFleetNowViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dealer_info_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the placeholders until the first dealer is observed.
        clearDealerInfo()
    }

    private fun clearDealerInfo() {
        requireView().findViewById<TextView>(R.id.tv_dealer_address).setText(R.string.not_communicated)
        requireView().findViewById<TextView>(R.id.tv_dealer_name).setText(R.string.not_communicated)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing on every update stops a dealer without an address from keeping the previous
        // dealer's address.
        viewModel.mapLocation.observe(this, Observer { dealer: Dealer? ->
            clearDealerInfo()
            if (dealer != null) {
                // The call button is enabled only when the number is neither null nor empty, so a
                // null number is never dialled as the text "tel:null".
                requireView().findViewById<View>(R.id.bt_call).isEnabled = !(dealer.phoneNumber == null || dealer.phoneNumber.isNullOrEmpty())
                requireView().findViewById<TextView>(R.id.tv_dealer_name).text = dealer.name
                // A null address leaves the placeholder set by clearDealerInfo in place.
                dealer.address?.let { requireView().findViewById<TextView>(R.id.tv_dealer_address).text = it }

                requireView().findViewById<ImageView>(R.id.iv_close_dealer_info).setOnClickListener { closeFragment() }
                // The listeners are replaced on each update, so each one captures the latest
                // dealer.
                requireView().findViewById<View>(R.id.bt_go_to_destination).setOnClickListener { viewModel.findClosestTrucks(dealer) }
                requireView().findViewById<View>(R.id.bt_call).setOnClickListener {
                    it.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${dealer.phoneNumber}")))
                }
            }
        })
    }

    fun closeFragment() {
        // The fragment is hidden only while it is visible.
        if (isVisible) {
            // Hiding keeps the fragment and its view so it can be shown again, and the custom
            // animations slide it out downwards.
            requireFragmentManager().beginTransaction().apply {
                setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom)
                hide(this@DealerInfoFragment)
            }.commit()
        }
    }

}
