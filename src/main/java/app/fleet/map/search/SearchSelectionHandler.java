/*
 * Handles a chosen search suggestion by selecting the matching item in the view model. Truck and
 * POI suggestions select their truck or POI directly. A driver suggestion is resolved to the first
 * truck in the current trucks result whose current driver has the same uuid. Each instanceof check
 * runs in turn, so a suggestion matching more than one type triggers each matching action.
 */
package app.fleet.map.search;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.fleet.model.Driver;
import app.fleet.model.Truck;
import app.search.suggestion.DriverSuggestion;
import app.search.suggestion.PoiSuggestion;
import app.search.suggestion.Suggestion;
import app.search.suggestion.TruckSuggestion;

import java.util.ArrayList;
import java.util.List;

public final class SearchSelectionHandler extends Lambda implements Function1 {
    public final MyFleetNowFragment this$0;

    @Override
    public Object invoke(Object obj) {
        Suggestion suggestion = (Suggestion) obj;
        // Stays null unless a driver suggestion finds a trucks result with a list to search.
        ArrayList matchingTrucks = null;
        // A null suggestion fails the non-null check and throws.
        if (suggestion == null) {
            Intrinsics.checkNotNullParameter(suggestion, "it");
            throw null;
        }
        MyFleetNowViewModel viewModel = this.this$0.getViewModel();
        if (suggestion instanceof TruckSuggestion) {
            viewModel.selectTruck(((TruckSuggestion) suggestion).truck, true);
        }
        if (suggestion instanceof PoiSuggestion) {
            viewModel.selectPoi(((PoiSuggestion) suggestion).poi, true);
        }
        if (suggestion instanceof DriverSuggestion) {
            // Trucks come from the last value held in trucksResult; if none has been set yet, no
            // truck is selected.
            Pair trucksResult = (Pair) viewModel.trucksResult.getValue();
            if (trucksResult != null) {
                Iterable trucks = (List) trucksResult.getFirst();
                if (trucks != null) {
                    matchingTrucks = new ArrayList<>();
                    for (Object item : trucks) {
                        Driver driver = ((Truck) item).currentDriver;
                        // Trucks without a current driver are skipped; uuids are compared with
                        // Intrinsics.areEqual, which also counts two nulls as equal.
                        if (driver != null && Intrinsics.areEqual(((DriverSuggestion) suggestion).driver.uuid, driver.uuid)) {
                            matchingTrucks.add(item);
                        }
                    }
                }
            }
            // When several trucks share the driver, the first in list order is selected; when none
            // match, nothing happens.
            if (!(matchingTrucks == null || matchingTrucks.isEmpty())) {
                viewModel.selectTruck((Truck) CollectionsKt.first(matchingTrucks), true);
            }
        }
        return Unit.INSTANCE;
    }

    public SearchSelectionHandler(MyFleetNowFragment myFleetNowFragment) {
        super(1);
        this.this$0 = myFleetNowFragment;
    }
}
