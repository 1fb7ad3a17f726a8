/*
 * Builds map search suggestions for a query and posts them to the view model's suggestions. For a
 * non-empty query it scans the POI markers, then the trucks, then the trucks' current drivers.
 * Each case-insensitive name match becomes a suggestion, so POIs come first and drivers last. An
 * empty query posts an empty list, which clears the suggestions.
 */
package app.fleet.map.search;
import kotlin.ResultKt;

import app.fleet.model.Driver;
import app.fleet.model.Poi;
import app.fleet.model.Truck;
import app.fleet.model.TruckDataUtilsKt;
import app.search.suggestion.DriverSuggestion;
import app.search.suggestion.PoiSuggestion;
import app.search.suggestion.TruckSuggestion;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mapmarker.PoiMarker;

import java.util.ArrayList;
import java.util.Iterator;

@DebugMetadata(c = "com.daldator.optifleet.ui.my_fleet_now.MyFleetNowViewModel$onSearchOnMapInputUpdate$1", f = "MyFleetNowViewModel.kt", l = {}, m = "invokeSuspend")
public final class SearchOnMapInputUpdate extends SuspendLambda implements Function1<Object, Object> {
    public final MyFleetNowViewModel viewModel;
    public final String query;

    public SearchOnMapInputUpdate(MyFleetNowViewModel myFleetNowViewModel, String str, Continuation continuation) {
        super(1, continuation);
        this.viewModel = myFleetNowViewModel;
        this.query = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        if (continuation == null) {
            Intrinsics.checkNotNullParameter(continuation, "completion");
            throw null;
        }
        // Creates a fresh instance for the given completion and runs the body straight away,
        // returning Unit.
        SearchOnMapInputUpdate update = new SearchOnMapInputUpdate(this.viewModel, this.query, continuation);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    // Builds suggestions from the POIs, trucks and drivers whose name contains the query
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        String str = this.query;
        if (str.length() > 0) {
            // Both poiListItems and trucksResult must already hold values. A null value throws
            // NullPointerException, and no suggestions are posted for this query.
            Object poiMarkers = this.viewModel.poiListItems.getValue();
            if (poiMarkers == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(poiMarkers, "poiMarkerList.value!!");
            ArrayList arrayList2 = new ArrayList();
            for (Object obj2 : (Iterable) poiMarkers) {
                String str2 = ((PoiMarker) obj2).poi.name;
                // Every POI name must be non-null; a single unnamed POI stops the whole search
                // with NullPointerException.
                if (str2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (kotlin.text.StringsKt.contains(str2, str, true)) {
                    arrayList2.add(obj2);
                }
            }
            ArrayList arrayList3 = new ArrayList(TruckDataUtilsKt.collectionSizeOrDefault(arrayList2, 10));
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                Poi poi = ((PoiMarker) it.next()).poi;
                arrayList3.add(new PoiSuggestion(poi));
            }
            arrayList.addAll(arrayList3);
            Object truckState = this.viewModel.trucksResult.getValue();
            if (truckState == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ArrayList trucks = new ArrayList();
            // trucksResult holds a Pair whose first part is the truck list scanned here.
            for (Object obj3 : (Iterable) ((Pair) truckState).getFirst()) {
                if (kotlin.text.StringsKt.contains(((Truck) obj3).name, str, true)) {
                    trucks.add(obj3);
                }
            }
            ArrayList arrayList4 = new ArrayList(TruckDataUtilsKt.collectionSizeOrDefault(trucks, 10));
            Iterator it2 = trucks.iterator();
            while (it2.hasNext()) {
                arrayList4.add(new TruckSuggestion((Truck) it2.next()));
            }
            arrayList.addAll(arrayList4);
            // The truck list is read again for the driver pass. A truck can yield both a
            // TruckSuggestion and a DriverSuggestion when its name and its driver's full name both
            // contain the query.
            Object driverState = this.viewModel.trucksResult.getValue();
            if (driverState == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ArrayList arrayList5 = new ArrayList();
            for (Object obj4 : (Iterable) ((Pair) driverState).getFirst()) {
                Driver driver = ((Truck) obj4).currentDriver;
                // Trucks without a current driver are skipped. Only the driver, not the truck,
                // goes into the resulting suggestion.
                if (driver != null && kotlin.text.StringsKt.contains(driver.fullName(), str, true)) {
                    arrayList5.add(obj4);
                }
            }
            ArrayList arrayList6 = new ArrayList(TruckDataUtilsKt.collectionSizeOrDefault(arrayList5, 10));
            Iterator it3 = arrayList5.iterator();
            while (it3.hasNext()) {
                Driver driver2 = ((Truck) it3.next()).currentDriver;
                if (driver2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                arrayList6.add(new DriverSuggestion(driver2));
            }
            arrayList.addAll(arrayList6);
        }
        // postValue hands the list over to the main thread. Observers see it later, and after
        // several quick posts they may see only the last one.
        this.viewModel.suggestions.postValue(arrayList);
        return Unit.INSTANCE;
    }
}
