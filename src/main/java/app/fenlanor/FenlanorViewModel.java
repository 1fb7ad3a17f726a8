package app.fenlanor;

import android.content.Context;

import app.event2.SingleEvent;
import app.fleet.model.Driver;
import app.fleet.model.Fenlanor;
import app.fleet.model.Truck;
import app.alerts.model.DateRange;
import app.fleet.model.TruckDataUtilsKt;
import app.sync.usecase.ActiveTruckCounter;
import app.sync.usecase.FenlaNorPreferences;
import app.sync.usecase.FenlaNorSynchronizer;
import app.sync.usecase.FleetSearchUseCase;
import app.repository2.OptifleetPreferences;
import app.fenlanor.list.FenlanorItemViewModel;

import com.daldator.optifleet.R;

import h0.n.l;
import h0.n.p;

import j0.n.c.h;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * View model of the eco score screen
 *
 */

public final class FenlanorViewModel extends p {
    public FenlanorItemViewModel selectedItem;
    public int selectedType;

    public final Context context;
    public final OptifleetPreferences preferences;
    public final FenlaNorSynchronizer savedFenlanorInteractor;
    public final FleetSearchUseCase driversInteractor;
    public final ActiveTruckCounter trucksInteractor;
    public final FenlaNorPreferences updatePeriodInteractor;

    public l<Date> beginDate;

    public l<Date> endDate;

    public l<DateRange> periodSelection;


    public l<List<FenlanorItemViewModel>> driverItems;

    public l<FenlanorItemViewModel> driverHeader;

    public l<List<FenlanorItemViewModel>> truckItems;

    public l<FenlanorItemViewModel> truckHeader;

    public l<String> searchText;

    public l<Boolean> loading;

    public l<SingleEvent<String>> errorMessage;


    /**
     * Rebuilds every screen value from stored preferences and repositories, in order: period,
     * dates, driver header and ranking, truck header and ranking.
     */
    public static final void refreshData(FenlanorViewModel viewModel) {
        viewModel.periodSelection.j(viewModel.preferences.getSelectedFleet());

        viewModel.beginDate.j(TruckDataUtilsKt.getFenlanorBeginDate(viewModel.preferences));
        viewModel.endDate.j(TruckDataUtilsKt.getFenlanorEndDate(viewModel.preferences));

        l<FenlanorItemViewModel> driverHeader = viewModel.driverHeader;
        Fenlanor driverFenlanor = viewModel.savedFenlanorInteractor.getFenlaNor();
        String driverTitle = viewModel.context.getString(R.string.eco_score_selection_title);
        h.b(driverTitle, "context.getString(R.stri\u2026co_score_selection_title)");
        // The header carries no rank; only the list rows below are numbered.
        driverHeader.j(new FenlanorItemViewModel(driverFenlanor, driverTitle, null, true, 4));
        l<List<FenlanorItemViewModel>> liveData = viewModel.driverItems;

        Iterable<Driver> drivers = viewModel.driversInteractor.fleetRepository.getDrivers();
        ArrayList arrayList = new ArrayList();
        Iterator<Driver> it = drivers.iterator();
        // Only drivers with a lastFenlanor are kept, so the comparator and the null check below
        // never meet a missing score.
        while (true) {
            boolean z = false;
            if (!it.hasNext()) {
                break;
            }
            Driver next = it.next();
            Driver driver = next;
            if (driver.lastFenlanor != null) {
                z = true;
            }
            if (z) {
                arrayList.add(next);
            }
        }

        // Sorted with the highest total first.
        Iterable driverScoreComparator = j0.k.c.h(arrayList, new DriverScoreComparator());

        ArrayList arrayList2 = new ArrayList(TruckDataUtilsKt.collectionSizeOrDefault(driverScoreComparator, 10));
        int i = 0;
        for (Object object : driverScoreComparator) {
            // Ranks are 1-based in sorted order: the top three scores get 1, 2 and 3, and equal
            // scores still get distinct ranks.
            int size = i + 1;
            // This check fails only if the counter overflows past Integer.MAX_VALUE.
            if (i >= 0) {
                Driver driver = (Driver) object;
                Fenlanor fenlanor = driver.lastFenlanor;
                if (fenlanor != null) {
                    arrayList2.add(new FenlanorItemViewModel(fenlanor, driver.fullName(), Integer.valueOf(size), false, 8));
                    i = size;
                    continue;
                } else {
                    h.d();
                    throw null;
                }
            } else {
                j0.k.c.j();
                throw null;
            }
        }

        // The list is published only once it is fully built, so observers never see a partial
        // ranking.
        liveData.j(arrayList2);

        l<FenlanorItemViewModel> truckHeader = viewModel.truckHeader;
        FenlaNorSynchronizer savedFenlanorInteractor = viewModel.savedFenlanorInteractor;
        // The header score is only looked up when a truck id is saved
        String truckId = savedFenlanorInteractor.preferences.getSelectedTruckId();
        Fenlanor truckFenlanor;
        // An empty id counts as unset, giving a header with a null score.
        if (truckId == null || truckId.length() == 0) {
            truckFenlanor = null;
        } else {
            String selectedTruckId = savedFenlanorInteractor.preferences.getSelectedTruckId();
            if (selectedTruckId == null) {
                h.d();
                throw null;
            }
            truckFenlanor = savedFenlanorInteractor.fenlanorDao.getFenlanor(selectedTruckId);
        }
        String truckTitle = viewModel.context.getString(R.string.eco_score_selection_title);
        h.b(truckTitle, "context.getString(R.stri\u2026co_score_selection_title)");
        truckHeader.j(new FenlanorItemViewModel(truckFenlanor, truckTitle, null, true, 4));

        l<List<FenlanorItemViewModel>> liveData2 = viewModel.truckItems;

        // Trucks get the same filter, highest-first sort and 1-based ranking as drivers, labelled
        // by truck name instead of full name.
        Iterable<Truck> trucks = viewModel.trucksInteractor.getTrucks();
        ArrayList<Truck> arrayList3 = new ArrayList<>();


        for (Object next : trucks) {
            Truck truck = (Truck) next;
            boolean z2 = truck.lastFenlanor != null;
            if (z2) {
                arrayList3.add((Truck) next);
            }
        }

        Iterable truckScoreComparator = j0.k.c.h(arrayList3, new TruckScoreComparator());

        ArrayList arrayList4 = new ArrayList(TruckDataUtilsKt.collectionSizeOrDefault(truckScoreComparator, 10));
        int i2 = 0;
        for (Object object2 : truckScoreComparator) {
            int i3 = i2 + 1;
            if (i2 >= 0) {
                Truck truck2 = (Truck) object2;
                Fenlanor fenlanor2 = truck2.lastFenlanor;
                if (fenlanor2 != null) {
                    arrayList4.add(new FenlanorItemViewModel(fenlanor2, truck2.name, Integer.valueOf(i3), false, 8));
                    i2 = i3;
                } else {
                    h.d();
                    throw null;
                }
            } else {
                j0.k.c.j();
                throw null;
            }
        }

        // The list is published only once it is fully built, like the driver list.
        liveData2.j(arrayList4);
    }

    /**
     * Type 0 is rejected with an exception; any other value stores both item and type, and the
     * item may be null.
     */
    public final void select(FenlanorItemViewModel selectedItem, int type) {
        if (type != 0) {
            this.selectedItem = selectedItem;
            this.selectedType = type;
            return;
        }
        h.e("type");
        throw null;
    }

    public FenlanorViewModel(Context context, OptifleetPreferences optifleetPreferences, FenlaNorSynchronizer getSavedFenlanorInteractor, FleetSearchUseCase getDriversInteractor, ActiveTruckCounter getTrucksInteractor, FenlaNorPreferences updateFenlanorPeriodInteractor) {
        super();
        // All six dependencies must be non-null; the first null one ends in an exception before
        // anything is assigned. Every live value starts without a value.
        if (context == null) {
            h.e("context");
            throw null;
        } else if (optifleetPreferences == null) {
            h.e("optifleetPreferences");
            throw null;
        } else if (getSavedFenlanorInteractor == null) {
            h.e("getSavedFenlanorInteractor");
            throw null;
        } else if (getDriversInteractor == null) {
            h.e("getDriversInteractor");
            throw null;
        } else if (getTrucksInteractor == null) {
            h.e("getTrucksInteractor");
            throw null;
        } else if (updateFenlanorPeriodInteractor != null) {
            this.context = context;
            this.preferences = optifleetPreferences;
            this.savedFenlanorInteractor = getSavedFenlanorInteractor;
            this.driversInteractor = getDriversInteractor;
            this.trucksInteractor = getTrucksInteractor;
            this.updatePeriodInteractor = updateFenlanorPeriodInteractor;
            this.beginDate = new l<>();
            this.endDate = new l<>();
            this.periodSelection = new l<>();
            this.driverItems = new l<>();
            this.driverHeader = new l<>();
            this.truckItems = new l<>();
            this.truckHeader = new l<>();
            this.searchText = new l<>();
            this.loading = new l<>();
            this.errorMessage = new l<>();
        } else {
            h.e("updateFenlanorPeriodInteractor");
            throw null;
        }
    }
}
