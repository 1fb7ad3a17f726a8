/*
 * Holds the eco score screen state as live data: the period and its dates, a header and a ranked
 * list for drivers and for trucks, the search text, a loading flag and single-use errors. loadData
 * and updatePeriod run LoadDataJob and PeriodChangedJob on an IO coroutine. Both end in
 * refreshData, which rebuilds everything from stored scores with postValue so it can run off the
 * main thread. select and emitEvent only record which row was chosen.
 */
package app.fenlanor;

import android.content.Context;

import app.event2.SingleEvent;
import app.fleet.model.Driver;
import app.fleet.model.Fenlanor;
import app.fleet.model.Truck;
import app.alerts.model.DateRange;
import app.fleet.model.TruckDataUtilsKt;
import app.core.coroutines.IoCoroutineKt;
import app.sync.usecase.ActiveTruckCounter;
import app.sync.usecase.FenlaNorPreferences;
import app.sync.usecase.FenlaNorSynchronizer;
import app.sync.usecase.FleetSearchUseCase;
import app.repository2.OptifleetPreferences;
import app.fenlanor.list.FenlanorItemViewModel;

import com.daldator.optifleet.R;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * View model of the eco score screen
 *
 */

public final class FenlanorViewModel extends ViewModel {
    /**
     * Set together with selectedType by select and emitEvent.
     */
    public FenlanorItemViewModel selectedItem;
    public int selectedType;

    public final Context context;
    public final OptifleetPreferences preferences;
    /**
     * Provides the saved fleet score, the preferences holding the saved truck score id, and the
     * DAO that looks that score up; refreshData uses all three.
     */
    public final FenlaNorSynchronizer savedFenlanorInteractor;
    public final FleetSearchUseCase driversInteractor;
    public final ActiveTruckCounter trucksInteractor;
    /**
     * Carries the preferences and the repository that PeriodChangedJob writes the period to and
     * syncs scores through.
     */
    public final FenlaNorPreferences updatePeriodInteractor;

    /**
     * Period bounds posted by refreshData from preferences. PeriodClickListener may move beginDate
     * to the start of its day and passes both dates to the period dialog.
     */
    public MutableLiveData<Date> beginDate;

    public MutableLiveData<Date> endDate;

    /**
     * Selected period read from preferences. PeriodClickListener throws if this holds no value
     * when clicked.
     */
    public MutableLiveData<DateRange> periodSelection;


    /**
     * Drivers that have a score, highest total first, each row with its 1-based rank.
     */
    public MutableLiveData<List<FenlanorItemViewModel>> driverItems;

    public MutableLiveData<FenlanorItemViewModel> driverHeader;

    public MutableLiveData<List<FenlanorItemViewModel>> truckItems;

    public MutableLiveData<FenlanorItemViewModel> truckHeader;

    /**
     * Holds the full current text of the search field, set by SearchTextWatcher after each edit.
     */
    public MutableLiveData<String> searchText;

    /**
     * True while a load or a period sync runs; LoadingObserver shows or hides the progress zone
     * from it.
     */
    public MutableLiveData<Boolean> loading;

    /**
     * Single-use error messages, consumed by ErrorObserver.
     */
    public MutableLiveData<SingleEvent<String>> errorMessage;


    /**
     * Static and built only on postValue, so the background jobs can call it off the main thread.
     * It posts, in order: the period, both dates, the driver header, the ranked drivers, the truck
     * header and the ranked trucks.
     */
    public static final void refreshData(FenlanorViewModel viewModel) {
        viewModel.periodSelection.postValue(viewModel.preferences.getFenlanorPeriod());

        viewModel.beginDate.postValue(TruckDataUtilsKt.getFenlanorBeginDate(viewModel.preferences));
        viewModel.endDate.postValue(TruckDataUtilsKt.getFenlanorEndDate(viewModel.preferences));

        MutableLiveData<FenlanorItemViewModel> driverHeader = viewModel.driverHeader;
        Fenlanor driverFenlanor = viewModel.savedFenlanorInteractor.getFenlaNor();
        String driverTitle = viewModel.context.getString(R.string.eco_score_selection_title);
        Intrinsics.checkNotNullExpressionValue(driverTitle, "context.getString(R.stri\u2026co_score_selection_title)");
        // Header rows carry no rank (null). The driver header shows the fleet score saved by the
        // synchronizer under the selection title.
        driverHeader.postValue(new FenlanorItemViewModel(driverFenlanor, driverTitle, null, true, 4));
        MutableLiveData<List<FenlanorItemViewModel>> liveData = viewModel.driverItems;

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

        Iterable driverScoreComparator = kotlin.collections.CollectionsKt.sortedWith(arrayList, new DriverScoreComparator());

        // The result list is sized from the sorted collection, with 10 passed as the default for
        // collections without a known size.
        ArrayList arrayList2 = new ArrayList(TruckDataUtilsKt.collectionSizeOrDefault(driverScoreComparator, 10));
        int i = 0;
        for (Object object : driverScoreComparator) {
            // size is the 1-based rank. For example, totals 72, 90 and 55 sort to 90, 72, 55,
            // which get ranks 1, 2 and 3. A negative index, from int overflow, throws.
            int size = i + 1;
            if (i >= 0) {
                Driver driver = (Driver) object;
                Fenlanor fenlanor = driver.lastFenlanor;
                if (fenlanor != null) {
                    // Each row is labelled with the driver's full name and rank.
                    arrayList2.add(new FenlanorItemViewModel(fenlanor, driver.fullName(), Integer.valueOf(size), false, 8));
                    i = size;
                    continue;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }

        liveData.postValue(arrayList2);

        MutableLiveData<FenlanorItemViewModel> truckHeader = viewModel.truckHeader;
        FenlaNorSynchronizer savedFenlanorInteractor = viewModel.savedFenlanorInteractor;
        // The header score is only looked up when a truck id is saved
        String truckId = savedFenlanorInteractor.preferences.getFleetTrucksFenlanorId();
        Fenlanor truckFenlanor;
        if (truckId == null || truckId.length() == 0) {
            truckFenlanor = null;
        } else {
            String selectedTruckId = savedFenlanorInteractor.preferences.getFleetTrucksFenlanorId();
            if (selectedTruckId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            truckFenlanor = savedFenlanorInteractor.fenlanorDao.getFenlanor(selectedTruckId);
        }
        String truckTitle = viewModel.context.getString(R.string.eco_score_selection_title);
        Intrinsics.checkNotNullExpressionValue(truckTitle, "context.getString(R.stri\u2026co_score_selection_title)");
        // The truck header uses the same selection title as the driver header, with a null score
        // when no truck id is saved.
        truckHeader.postValue(new FenlanorItemViewModel(truckFenlanor, truckTitle, null, true, 4));

        MutableLiveData<List<FenlanorItemViewModel>> liveData2 = viewModel.truckItems;

        // Trucks come from the active truck counter. They are filtered to those with a score,
        // sorted by TruckScoreComparator and numbered from 1 the same way as drivers, labelled by
        // truck name.
        Iterable<Truck> trucks = viewModel.trucksInteractor.getTrucks();
        ArrayList<Truck> arrayList3 = new ArrayList<>();


        for (Object next : trucks) {
            Truck truck = (Truck) next;
            boolean z2 = truck.lastFenlanor != null;
            if (z2) {
                arrayList3.add((Truck) next);
            }
        }

        Iterable truckScoreComparator = kotlin.collections.CollectionsKt.sortedWith(arrayList3, new TruckScoreComparator());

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
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }

        liveData2.postValue(arrayList4);
    }

    /**
     * Stores the selection like emitEvent, but type 0 is refused with an exception; any other
     * type, negative included, is stored.
     */
    public final void select(FenlanorItemViewModel selectedItem, int type) {
        if (type != 0) {
            this.selectedItem = selectedItem;
            this.selectedType = type;
            return;
        }
        Intrinsics.checkNotNullParameter(type, "type");
        throw null;
    }

    /**
     * Every dependency is required. A null one throws the Kotlin null-check exception before any
     * field is set, and all live data starts with no value.
     */
    public FenlanorViewModel(Context context, OptifleetPreferences optifleetPreferences, FenlaNorSynchronizer getSavedFenlanorInteractor, FleetSearchUseCase getDriversInteractor, ActiveTruckCounter getTrucksInteractor, FenlaNorPreferences updateFenlanorPeriodInteractor) {
        super();
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (optifleetPreferences == null) {
            Intrinsics.checkNotNullParameter(optifleetPreferences, "optifleetPreferences");
            throw null;
        } else if (getSavedFenlanorInteractor == null) {
            Intrinsics.checkNotNullParameter(getSavedFenlanorInteractor, "getSavedFenlanorInteractor");
            throw null;
        } else if (getDriversInteractor == null) {
            Intrinsics.checkNotNullParameter(getDriversInteractor, "getDriversInteractor");
            throw null;
        } else if (getTrucksInteractor == null) {
            Intrinsics.checkNotNullParameter(getTrucksInteractor, "getTrucksInteractor");
            throw null;
        } else if (updateFenlanorPeriodInteractor != null) {
            this.context = context;
            this.preferences = optifleetPreferences;
            this.savedFenlanorInteractor = getSavedFenlanorInteractor;
            this.driversInteractor = getDriversInteractor;
            this.trucksInteractor = getTrucksInteractor;
            this.updatePeriodInteractor = updateFenlanorPeriodInteractor;
            this.beginDate = new MutableLiveData<>();
            this.endDate = new MutableLiveData<>();
            this.periodSelection = new MutableLiveData<>();
            this.driverItems = new MutableLiveData<>();
            this.driverHeader = new MutableLiveData<>();
            this.truckItems = new MutableLiveData<>();
            this.truckHeader = new MutableLiveData<>();
            this.searchText = new MutableLiveData<>();
            this.loading = new MutableLiveData<>();
            this.errorMessage = new MutableLiveData<>();
        } else {
            Intrinsics.checkNotNullParameter(updateFenlanorPeriodInteractor, "updateFenlanorPeriodInteractor");
            throw null;
        }
    }

    /** Remembers the score a list row or header opened: type 1 a driver, 2 a truck, 4 the fleet's info. */
    public final void emitEvent(FenlanorItemViewModel item, int type) {
        // Unlike select, any type, 0 included, is accepted.
        selectedItem = item;
        selectedType = type;
    }

    /** Reloads the screen from the stored scores, in the background. */
    public final void loadData() {
        // The null argument is the job's continuation; the job itself holds this model.
        IoCoroutineKt.io(new LoadDataJob(this, null));
    }

    /** Stores the chosen period and fetches the scores for it again, in the background. */
    public final void updatePeriod(DateRange period, Date beginDate, Date endDate) {
        // The callbacks that PeriodChangedJob builds either refresh the screen or post an error,
        // and both turn loading off.
        IoCoroutineKt.io(new PeriodChangedJob(this, period, beginDate, endDate, null));
    }
}
