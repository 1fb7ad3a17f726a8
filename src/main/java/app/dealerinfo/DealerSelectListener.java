/*
 * Click handler that passes a fixed dealer to the fragment's view model so that it can find the
 * closest trucks.
 */
package app.dealerinfo;

import android.view.View;

import app.fleet.model.Dealer;
import app.fleet.map.search.MyFleetNowViewModel;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

public final class DealerSelectListener implements View.OnClickListener {
    public final DealerInfoFragment fragment;
    public final Dealer dealer;

    @Override
    public final void onClick(View view) {
        ((MyFleetNowViewModel) fragment.getViewModel()).findClosestTrucks(dealer);
    }

    public DealerSelectListener(DealerInfoFragment fragment, Dealer dealer) {
        this.fragment = fragment;
        this.dealer = dealer;
    }
}
