/*
 * Fills an app widget with dashboard figures: the current date and time, a fenlanor total, an
 * active-alert count and an active-truck percentage. onUpdate and onReceive each build a fresh
 * RemoteViews whose root tap opens SplashscreenActivity, and pass it to loadDashboard. That method
 * hands ioThenMain two steps. A loader reads three interactors resolved lazily from the Koin root
 * scope and stores the results in alertCount, activePercentage and fleetFenlanor. A renderer reads
 * those fields back, writes them into the views and pushes the views to the widget. The fields are
 * the only link between the two steps, so the renderer relies on running after the loader.
 */
package com.daldator.optifleet.ui.widget;
import kotlin.ResultKt;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.fleet.model.TruckDataUtilsKt;
import app.core.coroutines.IoThenMainCoroutineKt;
import com.daldator.optifleet.R;
import app.fleet.model.Fenlanor;
import app.fleet.model.TruckDataUtilsKt;
import app.sync.usecase.AlertsUseCase;
import app.sync.usecase.FenlaNorSynchronizer;
import app.sync.usecase.ActiveTruckCounter;
import com.daldator.optifleet.ui.start.SplashscreenActivity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

/**
 * Implementation of App Widget functionality.
 */
public final class DashboardWidgetProvider extends AppWidgetProvider implements KoinComponent {
    /**
     * Interactors are resolved lazily from the Koin container. Their property slots are 0 for
     * trucks, 1 for alerts and 2 for the saved fenlanor.
     */
    public final Lazy trucksInteractor;
    public final Lazy alertsInteractor;
    public final Lazy savedFenlanorInteractor;
    /**
     * Property references built in the static block in the slot order given above; the loader
     * reads its slots by index.
     */
    public static final kotlin.reflect.KProperty[] delegatedProperties;

    @Override // org.koin.core.KoinComponent
    public Koin getKoin() {
        // Supplies the same Koin instance whose root scope the constructor resolves the
        // interactors from.
        return TruckDataUtilsKt.getKoinInstance();
    }

    /**
     * Count of active alerts written by the loader; null until the loader has run for this
     * provider instance.
     */
    public Integer alertCount;

    /**
     * Active-truck percentage from ActiveTruckCounter, rendered with a percent sign.
     */
    public Integer activePercentage;

    /**
     * Total copied from the saved Fenlanor by the loader and read back by the renderer.
     */
    public Float fleetFenlanor;

    public DashboardWidgetProvider() {
        Scope scope = TruckDataUtilsKt.getKoinInstance().get_scopeRegistry().getRootScope();
        // Only the root scope is read here; scope.get runs on the first getValue, which happens
        // inside the loader, so constructing the provider performs no interactor lookup.
        this.trucksInteractor = TruckDataUtilsKt.lazyValue(() -> scope.get(Reflection.getOrCreateKotlinClass(ActiveTruckCounter.class), null, null));
        Scope scope2 = TruckDataUtilsKt.getKoinInstance().get_scopeRegistry().getRootScope();
        this.alertsInteractor = TruckDataUtilsKt.lazyValue(() -> scope2.get(Reflection.getOrCreateKotlinClass(AlertsUseCase.class), null, null));
        Scope scope3 = TruckDataUtilsKt.getKoinInstance().get_scopeRegistry().getRootScope();
        this.savedFenlanorInteractor = TruckDataUtilsKt.lazyValue(() -> scope3.get(Reflection.getOrCreateKotlinClass(FenlaNorSynchronizer.class), null, null));
    }

    /**
     * context and remoteViews are captured by the renderer and used only there; the loader touches
     * nothing but the provider's fields.
     */
    public final void loadDashboard(Context context, RemoteViews remoteViews) {
        // Reads the dashboard figures in the background
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.daldator.optifleet.ui.widget.DashboardWidgetProvider$loadDashboard$1", f = "DashboardWidgetProvider.kt", l = {}, m = "invokeSuspend")
        final class DashboardLoader extends SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
            @Override
            public final Object invoke(Object obj) {
                Continuation continuation = (Continuation) obj;
                if (continuation != null) {
                    return new DashboardLoader(continuation).invokeSuspend(Unit.INSTANCE);
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "completion");
                throw null;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                // Rethrows if resumed with a failed Result; the three reads below then run in
                // order with no suspension point between them.
                ResultKt.throwOnFailure(obj);
                DashboardWidgetProvider dashboardWidgetProvider = DashboardWidgetProvider.this;
                Lazy trucksInteractor = dashboardWidgetProvider.trucksInteractor;
                kotlin.reflect.KProperty[] delegatedProperties = DashboardWidgetProvider.delegatedProperties;
                kotlin.reflect.KProperty trucksProperty = delegatedProperties[0];
                // The first getValue here triggers the Koin lookup set up in the constructor; the
                // same holds for the two interactors below.
                int activePercentage = ((ActiveTruckCounter) trucksInteractor.getValue()).getActivePercentage();
                Integer num = new Integer(activePercentage);
                dashboardWidgetProvider.activePercentage = num;
                Lazy alertsInteractor = dashboardWidgetProvider.alertsInteractor;
                kotlin.reflect.KProperty alertsProperty = delegatedProperties[1];
                // The returned list is cast to ArrayList and only its size is kept, e.g. three
                // active alerts give alertCount 3; another list type would throw
                // ClassCastException.
                int size = ((ArrayList) ((AlertsUseCase) alertsInteractor.getValue()).getActiveAlerts()).size();
                Integer num2 = new Integer(size);
                dashboardWidgetProvider.alertCount = num2;
                Lazy savedFenlanorInteractor = dashboardWidgetProvider.savedFenlanorInteractor;
                kotlin.reflect.KProperty fenlanorProperty = delegatedProperties[2];
                Fenlanor fenlaNor = ((FenlaNorSynchronizer) savedFenlanorInteractor.getValue()).getFenlaNor();
                // With no saved fenlanor, fleetFenlanor becomes null, and the renderer then shows
                // the "not communicated" text.
                Float fenlanorTotal = fenlaNor != null ? fenlaNor.fenlanorTotal : null;
                dashboardWidgetProvider.fleetFenlanor = fenlanorTotal;
                return Unit.INSTANCE;
            }

            public DashboardLoader(Continuation continuation) {
                super(1, continuation);
            }
        }
        // Shows the loaded figures on the widget
        final class DashboardRenderer extends Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object obj) {
                Unit unit = (Unit) obj;
                DashboardWidgetProvider dashboardWidgetProvider = DashboardWidgetProvider.this;
                Context widgetContext = context;
                RemoteViews views = remoteViews;
                kotlin.reflect.KProperty[] delegatedProperties = DashboardWidgetProvider.delegatedProperties;
                Objects.requireNonNull(dashboardWidgetProvider);
                // The pattern comes from resources and uses the device's default locale, and the
                // time shown is when rendering runs, not when the figures were read.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(widgetContext.getString(R.string.date_time_format), Locale.getDefault());
                Calendar instance = Calendar.getInstance();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
                views.setTextViewText(R.id.tv_date, simpleDateFormat.format(instance.getTime()));
                Float f = dashboardWidgetProvider.fleetFenlanor;
                // A non-null total is the single argument to the "%.1f" pattern passed to
                // TruckDataUtilsKt.format.
                views.setTextViewText(R.id.tv_fleet_fenlanor, f != null ? TruckDataUtilsKt.format(new Object[]{f}, 1, "%.1f", "java.lang.String.format(format, *args)") : widgetContext.getString(R.string.not_communicated));
                Integer num = dashboardWidgetProvider.alertCount;
                // 0 is View.VISIBLE, so the alerts block is shown even when the count is zero.
                views.setViewVisibility(R.id.layout_alerts, 0);
                views.setTextViewText(R.id.tv_alerts, String.valueOf(num));
                // %% writes a literal percent sign, so a percentage of 80 becomes "80 %".
                String format = String.format("%d %%", Arrays.copyOf(new Object[]{dashboardWidgetProvider.activePercentage}, 1));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                views.setTextViewText(R.id.tv_offline_trucks, format);
                ComponentName btnTrucks = new ComponentName(widgetContext, DashboardWidgetProvider.class);
                // Updating by ComponentName applies these views to every placed instance of this
                // provider, not just the ids given to onUpdate.
                AppWidgetManager.getInstance(widgetContext).updateAppWidget(btnTrucks, views);
                return Unit.INSTANCE;
            }

            public DashboardRenderer() {
                super(1);
            }
        }
        // The loader goes first and the renderer second, matching the order the shared fields
        // need.
        IoThenMainCoroutineKt.ioThenMain(new DashboardLoader(null), new DashboardRenderer());
    }

    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Null checks run before super, so a null context or intent fails before any widget work.
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (intent == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
            throw null;
        }
        super.onReceive(context, intent);
        // A full RemoteViews replaces the widget's whole layout when pushed, so the tap intent is
        // set again on each new instance before loading.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        // With request code 0 and an equal Intent, each call yields the same PendingIntent for
        // opening SplashscreenActivity.
        views.setOnClickPendingIntent(R.id.gloabal_layout, PendingIntent.getActivity(context, 0, new Intent(context, SplashscreenActivity.class), 0));
        loadDashboard(context, views);
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (appWidgetManager == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
            throw null;
        }
        if (appWidgetIds == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
            throw null;
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Builds the same views as onReceive; appWidgetIds reach only super, since the renderer
        // updates all instances at once.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        views.setOnClickPendingIntent(R.id.gloabal_layout, PendingIntent.getActivity(context, 0, new Intent(context, SplashscreenActivity.class), 0));
        loadDashboard(context, views);
    }

    static {
        // The order of this array must match the slot indexes the loader reads: 0 trucks, 1
        // alerts, 2 fenlanor.
        PropertyReference1Impl kVar = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DashboardWidgetProvider.class), "getTrucksInteractor", "getGetTrucksInteractor()Lcom/daldator/optifleet/domain/interactors/ActiveTruckCounter;");
        Object factory = kVar;
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[3];
        Objects.requireNonNull(factory);
        properties[0] = kVar;
        PropertyReference1Impl kVar2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DashboardWidgetProvider.class), "getAlertsInteractor", "getGetAlertsInteractor()Lcom/daldator/optifleet/domain/interactors/AlertsUseCase;");
        Objects.requireNonNull(factory);
        properties[1] = kVar2;
        PropertyReference1Impl kVar3 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DashboardWidgetProvider.class), "getSavedFenlanorInteractor", "getGetSavedFenlanorInteractor()Lcom/daldator/optifleet/domain/interactors/FenlaNorSynchronizer;");
        Objects.requireNonNull(factory);
        properties[2] = kVar3;
        // Assigned once all three slots are set; class initialization completes before any
        // constructor or loader can read it.
        delegatedProperties = properties;
    }
}
