/*
 * Handles three controls of the AddressSearchFragment held in host, with action choosing the
 * behavior. Action 0 returns the map to NORMAL_MAP mode, and action 1 switches between search mode
 * and the placed-address view. Action 2 hands the marker selected on the place source map to the
 * view model. Other actions throw a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.fleet.map.search.MyFleetNowViewModel;
import app.search.ui.AddressSearchFragment;
import app.ui.map.marker.MarkerMapView;

import com.daldator.optifleet.R;

public final class MapControlClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            ((AddressSearchFragment) this.host).getViewModel().mapMode.setValue(MyFleetNowViewModel.MapMode.NORMAL_MAP);
        } else if (i == 1) {
            LinearLayout linearLayout = (LinearLayout) ((AddressSearchFragment) this.host).requireView().findViewById(R.id.bt_place_address);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "bt_place_address");
            // 0 is View.VISIBLE. While the place-address button is shown, the search text is
            // cleared before showSearchMode; otherwise showPlacedAddress runs.
            if (linearLayout.getVisibility() == 0) {
                ((EditText) ((AddressSearchFragment) this.host).requireView().findViewById(R.id.address_search_view)).setText("");
                ((AddressSearchFragment) this.host).showSearchMode();
                return;
            }
            ((AddressSearchFragment) this.host).showPlacedAddress();
        } else if (i == 2) {
            MyFleetNowViewModel viewModel = ((AddressSearchFragment) this.host).getViewModel();
            MarkerMapView markerMapView = ((AddressSearchFragment) this.host).getPlaceSource();
            // A null place source ends in throwNpe followed by throw null, so no point is
            // selected.
            if (markerMapView != null) {
                viewModel.onMapPointSelected(markerMapView.getSelectedMarker());
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            throw null;
        }
    }

    public MapControlClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }
}
