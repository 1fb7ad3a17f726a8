/*
 * Filters the closest-truck list as the user types. Each text change rebuilds closestTrucks from
 * the view model's full trucks list and leaves that full list unchanged, so clearing the query
 * restores every result.
 */
package app.fleet.closest;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.MutableLiveData;

import app.fleet.model.Driver;
import app.fleet.model.Truck;
import app.fleet.model.TruckData;
import app.model.Journey;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SearchTextWatcher implements TextWatcher {
    public final ClosestTruckFragment fragment;

    public SearchTextWatcher(ClosestTruckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    // Filters the closest trucks by truck name or driver name
    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
        ClosestTruckViewModel viewModel = this.fragment.getViewModel();
        String query = String.valueOf(s);
        Objects.requireNonNull(viewModel);
        if (query.length() == 0) {
            // An empty query shows the full list object itself rather than a copy.
            viewModel.closestTrucks.setValue(viewModel.trucks);
            return;
        }
        MutableLiveData<List<Journey<Truck, TruckData>>> mutableLiveData = viewModel.closestTrucks;
        ArrayList arrayList = new ArrayList();
        for (Object obj : viewModel.trucks) {
            Journey journey = (Journey) obj;
            boolean z = true;
            // Matching ignores case. With query "ann", a truck named "Annex" matches by its name.
            // A truck whose name lacks "ann" matches only when its driver's full name contains it.
            // A truck with no driver and no name match is dropped.
            if (!kotlin.text.StringsKt.contains(((Truck) journey.origin).name, query, true)) {
                Driver driver = ((Truck) journey.origin).currentDriver;
                if (driver != null) {
                    if (driver == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    z = kotlin.text.StringsKt.contains(driver.fullName(), query, true);
                } else {
                    z = false;
                }
            }
            if (z) {
                arrayList.add(obj);
            }
        }
        // setValue publishes at once; TextWatcher callbacks arrive on the main thread, which
        // setValue requires.
        mutableLiveData.setValue((List) arrayList);
    }
}
