/*
 * Loads alerts from the repository for a time window, filters them by truck, by driver or by the
 * enabled alert types, and publishes them to the screen as a tree of category, type and alert
 * nodes. Each node carries an unread count. loadAlerts posts true to loading, then runs a local
 * coroutine through io. That coroutine groups the alerts, builds the tree, expands it in one case
 * and posts the tree to sectionItems, then posts false to loading. The constructor only stores the
 * three dependencies the coroutine and other callers read.
 */
package app.alerts;
import kotlin.ResultKt;

import app.fleet.model.Alert;
import app.fleet.model.Driver;
import app.fleet.model.Truck;
import app.fleet.model.TruckData;
import app.alerts.model.AlertCategory;
import app.alerts.model.AlertType;
import app.repository.TripRepository;
import app.sync.usecase.AlertPreferences;
import app.sync.usecase.AlertsUseCase;
import app.sync.usecase.GetAddressFromLocationInteractor;
import app.alert.section.AlertCategoryItem;
import app.alert.section.AlertItem;
import app.alert.section.AlertTypeItem;
import app.fleet.model.TruckDataUtilsKt;
import app.event2.SingleEvent;
import app.core.coroutines.IoCoroutineKt;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ui.tree.TreeNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class AlertViewModel extends ViewModel {
    /**
     * Receives the whole category tree after each load; the coroutine fills it with postValue, so
     * observers get it on the main thread.
     */
    public final MutableLiveData<List<TreeNode<?>>> sectionItems = new MutableLiveData<>();
    public final MutableLiveData<Alert> alerts = new MutableLiveData<>();
    public final GetAddressFromLocationInteractor addressFromLocationInteractor;
    public final AlertsUseCase alertsInteractor;
    public final MutableLiveData<SingleEvent<AlertItem>> alertAdviceResult = new MutableLiveData<>();
    public final MutableLiveData<SingleEvent<String>> alertTypeResult = new MutableLiveData<>();
    public final AlertPreferences toggleAlertReadInteractor;
    public final MutableLiveData<String> selectedAlertId = new MutableLiveData<>();
    /**
     * True from the start of loadAlerts until the tree has been posted; it is cleared only at the
     * end of invokeSuspend, so an exception before that point leaves it true.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Chooses one of three filters: truckId wins when both ids are set, driverId is used only when
     * truckId is null, and with both null the enabled alert types decide.
     */
    public final void loadAlerts(String truckId, String driverId) {
        loading.postValue(true);

        @DebugMetadata(c = "com.example.app.ui.alerts.AlertViewModel$loadAlerts$1", f = "AlertViewModel.kt", l = {}, m = "invokeSuspend")
        final class LoadAlertsCoroutine extends SuspendLambda implements Function1<Object, Object> {
            @Override
            public final Object invoke(Object obj) {
                Continuation continuation = (Continuation) obj;
                // A null continuation is rejected before any work is done.
                if (continuation == null) {
                    Intrinsics.checkNotNullParameter(continuation, "completion");
                    throw null;
                }
                LoadAlertsCoroutine coroutine = new LoadAlertsCoroutine(continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                // Rethrows if the coroutine was resumed with a failed result.
                ResultKt.throwOnFailure(obj);
                Map<AlertCategory, Map<AlertType, List<Alert>>> alertsByCategory;
                // The truck branch keeps every type found on the truck's alerts, whether or not
                // that type is enabled in preferences.
                if (truckId != null) {
                    AlertsUseCase interactor = alertsInteractor;
                    Objects.requireNonNull(interactor);
                    Calendar currentDateTime = Calendar.getInstance();
                    // The window starts at a calendar with hour and minute set to zero and then
                    // seconds and milliseconds zeroed, so 14:30:15.250 becomes 00:00:00.000 of the
                    // same date, and it ends at the moment of the call.
                    Calendar currentDateAtMidnight = TruckDataUtilsKt.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
                    currentDateAtMidnight.set(Calendar.SECOND, 0);
                    currentDateAtMidnight.set(Calendar.MILLISECOND, 0);
                    alertsByCategory = new LinkedHashMap<>();
                    TripRepository repository = interactor.alertRepository;
                    List<Alert> truckAlerts = new ArrayList<>();
                    for (Alert alert : repository.getAlertsBetween(currentDateAtMidnight.getTime(), currentDateTime.getTime())) {
                        Truck truck = alert.parentTruck;
                        // Alerts with no parent truck are skipped; areEqual compares the uuids by
                        // value and accepts a null uuid.
                        if (truck != null && Intrinsics.areEqual(truck.uuid, truckId)) {
                            truckAlerts.add(alert);
                        }
                    }
                    // Grouping goes through a LinkedHashMap, so types keep the order of their
                    // first alert in the repository result, and alerts keep repository order
                    // within a type.
                    Map<AlertType, List<Alert>> alertsByType = new LinkedHashMap<>();
                    for (Alert alert : truckAlerts) {
                        List<Alert> typeAlerts = alertsByType.get(alert.alertType);
                        if (typeAlerts == null) {
                            typeAlerts = new ArrayList<>();
                            alertsByType.put(alert.alertType, typeAlerts);
                        }
                        typeAlerts.add(alert);
                    }
                    Map<AlertType, List<Alert>> nonEmptyAlertsByType = new LinkedHashMap<>();
                    for (Map.Entry<AlertType, List<Alert>> entry : alertsByType.entrySet()) {
                        if (!entry.getValue().isEmpty()) {
                            nonEmptyAlertsByType.put(entry.getKey(), entry.getValue());
                        }
                    }
                    // Each type is filed under the category getCategory returns for it, and that
                    // category's inner map is created on first use; several types can share one
                    // category.
                    for (AlertType type : nonEmptyAlertsByType.keySet()) {
                        if (alertsByCategory.get(TruckDataUtilsKt.getCategory(type)) == null) {
                            alertsByCategory.put(TruckDataUtilsKt.getCategory(type), new LinkedHashMap<>());
                        }
                        List<Alert> typeAlerts = nonEmptyAlertsByType.get(type);
                        if (typeAlerts != null) {
                            alertsByCategory.get(TruckDataUtilsKt.getCategory(type)).put(type, typeAlerts);
                        }
                    }
                } else if (driverId != null) {
                    AlertsUseCase interactor = alertsInteractor;
                    Objects.requireNonNull(interactor);
                    Calendar currentDateTime = Calendar.getInstance();
                    Calendar currentDateAtMidnight = TruckDataUtilsKt.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
                    currentDateAtMidnight.set(Calendar.SECOND, 0);
                    currentDateAtMidnight.set(Calendar.MILLISECOND, 0);
                    alertsByCategory = new LinkedHashMap<>();
                    TripRepository repository = interactor.alertRepository;
                    List<Alert> driverAlerts = new ArrayList<>();
                    for (Alert alert : repository.getAlertsBetween(currentDateAtMidnight.getTime(), currentDateTime.getTime())) {
                        Driver driver = alert.parentDriver;
                        if (driver != null && Intrinsics.areEqual(driver.uuid, driverId)) {
                            driverAlerts.add(alert);
                        }
                    }
                    Map<AlertType, List<Alert>> alertsByType = new LinkedHashMap<>();
                    for (Alert alert : driverAlerts) {
                        List<Alert> typeAlerts = alertsByType.get(alert.alertType);
                        if (typeAlerts == null) {
                            typeAlerts = new ArrayList<>();
                            alertsByType.put(alert.alertType, typeAlerts);
                        }
                        typeAlerts.add(alert);
                    }
                    Map<AlertType, List<Alert>> nonEmptyAlertsByType = new LinkedHashMap<>();
                    for (Map.Entry<AlertType, List<Alert>> entry : alertsByType.entrySet()) {
                        if (!entry.getValue().isEmpty()) {
                            nonEmptyAlertsByType.put(entry.getKey(), entry.getValue());
                        }
                    }
                    for (AlertType type : nonEmptyAlertsByType.keySet()) {
                        if (alertsByCategory.get(TruckDataUtilsKt.getCategory(type)) == null) {
                            alertsByCategory.put(TruckDataUtilsKt.getCategory(type), new LinkedHashMap<>());
                        }
                        List<Alert> typeAlerts = nonEmptyAlertsByType.get(type);
                        if (typeAlerts != null) {
                            alertsByCategory.get(TruckDataUtilsKt.getCategory(type)).put(type, typeAlerts);
                        }
                    }
                } else {
                    // With no truck or driver, only alerts whose type is in the enabled set are
                    // kept, and getEnabledAlerts is queried once per alert here and once per type
                    // below.
                    AlertsUseCase interactor = alertsInteractor;
                    Objects.requireNonNull(interactor);
                    Calendar currentDateTime = Calendar.getInstance();
                    Calendar currentDateAtMidnight = TruckDataUtilsKt.calendarWithFields(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0);
                    currentDateAtMidnight.set(Calendar.SECOND, 0);
                    currentDateAtMidnight.set(Calendar.MILLISECOND, 0);
                    alertsByCategory = new LinkedHashMap<>();
                    TripRepository repository = interactor.alertRepository;
                    List<Alert> selectedAlerts = new ArrayList<>();
                    for (Alert alert : repository.getAlertsBetween(currentDateAtMidnight.getTime(), currentDateTime.getTime())) {
                        if (interactor.optifleetPreferences.getEnabledAlerts().contains(alert.alertType)) {
                            selectedAlerts.add(alert);
                        }
                    }
                    Map<AlertType, List<Alert>> alertsByType = new LinkedHashMap<>();
                    for (Alert alert : selectedAlerts) {
                        List<Alert> typeAlerts = alertsByType.get(alert.alertType);
                        if (typeAlerts == null) {
                            typeAlerts = new ArrayList<>();
                            alertsByType.put(alert.alertType, typeAlerts);
                        }
                        typeAlerts.add(alert);
                    }
                    // Enabled types are collected in AlertType declaration order, so in this
                    // branch the type order inside a category follows the enum rather than the
                    // alerts.
                    List<AlertType> selectedTypes = new ArrayList<>();
                    for (AlertType type : AlertType.values()) {
                        if (interactor.optifleetPreferences.getEnabledAlerts().contains(type)) {
                            selectedTypes.add(type);
                        }
                    }
                    // Every selected type is listed, with an empty list when it has no alerts
                    for (AlertType type : selectedTypes) {
                        if (alertsByCategory.get(TruckDataUtilsKt.getCategory(type)) == null) {
                            alertsByCategory.put(TruckDataUtilsKt.getCategory(type), new LinkedHashMap<>());
                        }
                        List<Alert> typeAlerts = alertsByType.get(type);
                        if (typeAlerts != null) {
                            alertsByCategory.get(TruckDataUtilsKt.getCategory(type)).put(type, typeAlerts);
                            continue;
                        }
                        alertsByCategory.get(TruckDataUtilsKt.getCategory(type)).put(type, (List) CollectionsKt.emptyList());
                    }
                }

                // Builds the category > type > alert tree with unread counts
                ArrayList<TreeNode<?>> sections = new ArrayList<>();
                // Every AlertCategory value gets a node, even one with no types filed under it;
                // such a node keeps position 0.
                for (AlertCategory category : AlertCategory.values()) {
                    AlertCategoryItem categoryItem = new AlertCategoryItem(category, 0);
                    TreeNode<?> categoryNode = new TreeNode<>(categoryItem);
                    int categoryUnreadCount = 0;
                    Map<AlertType, List<Alert>> alertsByType = alertsByCategory.get(category);
                    if (alertsByType != null) {
                        // typeUnreadCount is reset after each type, so each type's position counts
                        // only its own unread alerts.
                        int typeUnreadCount = 0;
                        for (Map.Entry<AlertType, List<Alert>> entry : alertsByType.entrySet()) {
                            AlertType type = entry.getKey();
                            List<Alert> typeAlerts = entry.getValue();
                            AlertTypeItem typeItem = new AlertTypeItem(type, 0);
                            TreeNode<?> typeNode = new TreeNode<>(typeItem);
                            // The type node is attached before its alerts are added, and every
                            // alert, read or not, becomes one child node.
                            categoryNode.addChild(typeNode);
                            for (Alert alert : typeAlerts) {
                                if (!alert.isRead) {
                                    typeUnreadCount++;
                                }
                                typeNode.addChild(new TreeNode<>(new AlertItem(alert)));
                            }
                            // For example, type A with 3 alerts of which 2 are unread and type B
                            // with 1 unread alert give positions 2 and 1, and a category position
                            // of 3.
                            typeItem.position = typeUnreadCount;
                            categoryUnreadCount += typeUnreadCount;
                            typeUnreadCount = 0;
                        }
                    }
                    categoryItem.position = categoryUnreadCount;
                    sections.add(categoryNode);
                }
                // When filtering by truck or driver and the list holds exactly one category node,
                // that node is expanded, and its child is expanded too if it is the only child.
                if ((truckId != null || driverId != null) && sections.size() == 1) {
                    ((TreeNode<?>) CollectionsKt.first(sections)).toggleExpand();
                    List<?> children = ((TreeNode<?>) CollectionsKt.first(sections)).children;
                    if (children != null && children.size() == 1) {
                        ((TreeNode<?>) CollectionsKt.first(children)).toggleExpand();
                    }
                }
                // sectionItems is posted before loading is cleared.
                sectionItems.postValue(sections);
                loading.postValue(false);
                return Unit.INSTANCE;
            }

            LoadAlertsCoroutine(Continuation continuation) {
                super(1, continuation);
            }
        }

        // Passed to io with a null continuation; invoke is what binds a real one.
        LoadAlertsCoroutine coroutine = new LoadAlertsCoroutine(null);
        IoCoroutineKt.io(coroutine);
    }

    /**
     * The dependencies are checked in the order alerts, read toggle, address; the first null one
     * throws through checkNotNullParameter, and then no field is assigned.
     */
    public AlertViewModel(AlertsUseCase alertsInteractor, AlertPreferences toggleAlertReadInteractor, GetAddressFromLocationInteractor addressFromLocationInteractor) {
        if (alertsInteractor == null) {
            Intrinsics.checkNotNullParameter(alertsInteractor, "getAlertsInteractor");
            throw null;
        } else if (toggleAlertReadInteractor == null) {
            Intrinsics.checkNotNullParameter(toggleAlertReadInteractor, "toggleAlertReadInteractor");
            throw null;
        } else if (addressFromLocationInteractor != null) {
            this.alertsInteractor = alertsInteractor;
            this.toggleAlertReadInteractor = toggleAlertReadInteractor;
            this.addressFromLocationInteractor = addressFromLocationInteractor;
        } else {
            Intrinsics.checkNotNullParameter(addressFromLocationInteractor, "getAddressFromLocationInteractor");
            throw null;
        }
    }
}
