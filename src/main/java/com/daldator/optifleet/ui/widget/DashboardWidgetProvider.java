package com.daldator.optifleet.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.common.utils.text.CalendarUtils;
import app.core.coroutines.IoThenMainCoroutine;
import com.daldator.optifleet.R;
import app.fleet.model.Fenlanor;
import app.fleet.model.TruckDataUtilsKt;
import com.daldator.optifleet.domain.interactors.GetAlertsInteractor;
import com.daldator.optifleet.domain.interactors.GetSavedFenlanorInteractor;
import com.daldator.optifleet.domain.interactors.GetTrucksInteractor;
import com.daldator.optifleet.ui.start.SplashscreenActivity;

import j0.b_2;
import j0.j;
import j0.l.c;
import j0.l.i.a.h;
import j0.n.c.i;
import j0.n.c.k;
import j0.n.c.n;
import j0.n.c.o;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import m0.c.c.e;
import m0.c.c.o.a;

/**
 * Implementation of App Widget functionality.
 */
public final class DashboardWidgetProvider extends AppWidgetProvider implements e {
    /**
     * Interactors are resolved lazily from the Koin container. Their property slots are 0 for
     * trucks, 1 for alerts and 2 for the saved fenlanor.
     */
    public final b_2 trucksInteractor;
    public final b_2 alertsInteractor;
    public final b_2 savedFenlanorInteractor;
    public static final j0.q.e[] delegatedProperties;

    @Override // m0.c.c.e
    public m0.c.c.a g() {
        return TruckDataUtilsKt.getKoinInstance();
    }

    /**
     * These three figures are written by DashboardLoader and read by DashboardRenderer. They are
     * null until a load has run.
     */
    public Integer alertCount;

    public Integer offlineTrucks;

    public Float fleetFenlanor;

    public DashboardWidgetProvider() {
        // Each lazy value captures the container scope now, but the interactor is resolved only on
        // first getValue inside the loader.
        a scope = TruckDataUtilsKt.getKoinInstance().b;
        this.trucksInteractor = TruckDataUtilsKt.lazyValue(() -> scope.b(n.a(GetTrucksInteractor.class), null, null));
        a scope2 = TruckDataUtilsKt.getKoinInstance().b;
        this.alertsInteractor = TruckDataUtilsKt.lazyValue(() -> scope2.b(n.a(GetAlertsInteractor.class), null, null));
        a scope3 = TruckDataUtilsKt.getKoinInstance().b;
        this.savedFenlanorInteractor = TruckDataUtilsKt.lazyValue(() -> scope3.b(n.a(GetSavedFenlanorInteractor.class), null, null));
    }

    /**
     * The loader fills the three fields and the renderer reads them from the same instance. The
     * renderer relies on the loader having finished first.
     */
    public final void loadDashboard(Context context, RemoteViews remoteViews) {
        // Reads the dashboard figures in the background
        @j0.l.i.a.e(c = "com.daldator.optifleet.ui.widget.DashboardWidgetProvider$loadDashboard$1", f = "DashboardWidgetProvider.kt", l = {}, m = "invokeSuspend")
        final class DashboardLoader extends h implements j0.n.b.b_2 {
            @Override
            public final Object i(Object obj) {
                c continuation = (c) obj;
                if (continuation != null) {
                    // A null completion never starts the job; the name check ends in an exception.
                    return new DashboardLoader(continuation).l(j.a);
                }
                j0.n.c.h.e("completion");
                throw null;
            }

            @Override
            public final Object l(Object obj) {
                // A failed incoming result is rethrown here, before any figure is read or
                // overwritten.
                TruckDataUtilsKt.throwIfFailed(obj);
                DashboardWidgetProvider dashboardWidgetProvider = DashboardWidgetProvider.this;
                b_2 trucksInteractor = dashboardWidgetProvider.trucksInteractor;
                j0.q.e[] delegatedProperties = DashboardWidgetProvider.delegatedProperties;
                j0.q.e trucksProperty = delegatedProperties[0];
                int activePercentage = ((GetTrucksInteractor) trucksInteractor.getValue()).getActivePercentage();
                Integer num = new Integer(activePercentage);
                dashboardWidgetProvider.offlineTrucks = num;
                b_2 alertsInteractor = dashboardWidgetProvider.alertsInteractor;
                j0.q.e alertsProperty = delegatedProperties[1];
                // Counts active alerts by list size. The result must be an ArrayList or the cast
                // throws.
                int size = ((ArrayList) ((GetAlertsInteractor) alertsInteractor.getValue()).getActiveAlerts()).size();
                Integer num2 = new Integer(size);
                dashboardWidgetProvider.alertCount = num2;
                b_2 savedFenlanorInteractor = dashboardWidgetProvider.savedFenlanorInteractor;
                j0.q.e fenlanorProperty = delegatedProperties[2];
                Fenlanor fenlaNor = ((GetSavedFenlanorInteractor) savedFenlanorInteractor.getValue()).getFenlaNor();
                // With no saved fenlanor, fleetFenlanor becomes null, and the renderer then shows
                // the "not communicated" text.
                Float fenlanorTotal = fenlaNor != null ? fenlaNor.fenlanorTotal : null;
                dashboardWidgetProvider.fleetFenlanor = fenlanorTotal;
                return j.a;
            }

            public DashboardLoader(c continuation) {
                super(1, continuation);
            }
        }
        // Shows the loaded figures on the widget
        final class DashboardRenderer extends i implements j0.n.b.b_2 {
            @Override
            public Object i(Object obj) {
                j unit = (j) obj;
                DashboardWidgetProvider dashboardWidgetProvider = DashboardWidgetProvider.this;
                Context widgetContext = context;
                RemoteViews views = remoteViews;
                j0.q.e[] delegatedProperties = DashboardWidgetProvider.delegatedProperties;
                Objects.requireNonNull(dashboardWidgetProvider);
                // The pattern comes from a string resource and uses the default locale. The widget
                // shows the time of this render.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(widgetContext.getString(R.string.date_time_format), Locale.getDefault());
                Calendar instance = Calendar.getInstance();
                j0.n.c.h.b(instance, "Calendar.getInstance()");
                views.setTextViewText(R.id.tv_date, simpleDateFormat.format(instance.getTime()));
                Float f = dashboardWidgetProvider.fleetFenlanor;
                // Rounds to one decimal, e.g. 72.46 is shown as "72.5".
                views.setTextViewText(R.id.tv_fleet_fenlanor, f != null ? CalendarUtils.format(new Object[]{f}, 1, "%.1f", "java.lang.String.format(format, *args)") : widgetContext.getString(R.string.not_communicated));
                Integer num = dashboardWidgetProvider.alertCount;
                // 0 is View.VISIBLE, so the alerts block is shown on every render.
                views.setViewVisibility(R.id.layout_alerts, 0);
                views.setTextViewText(R.id.tv_alerts, String.valueOf(num));
                // "%d %%" prints the value and a literal percent sign, e.g. 40 gives "40 %".
                String format = String.format("%d %%", Arrays.copyOf(new Object[]{dashboardWidgetProvider.offlineTrucks}, 1));
                j0.n.c.h.b(format, "java.lang.String.format(format, *args)");
                views.setTextViewText(R.id.tv_offline_trucks, format);
                // Updating by component pushes the same views to every placed instance of this
                // widget, not only to the ids given to onUpdate.
                ComponentName btnTrucks = new ComponentName(widgetContext, DashboardWidgetProvider.class);
                AppWidgetManager.getInstance(widgetContext).updateAppWidget(btnTrucks, views);
                return j.a;
            }

            public DashboardRenderer() {
                super(1);
            }
        }
        TruckDataUtilsKt.launchCoroutine(TruckDataUtilsKt.createScope(d0.a.a.n.b_4), null, 0, new IoThenMainCoroutine(new DashboardLoader(null), new DashboardRenderer(), null), 3, null);
    }

    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Null arguments throw before any views are built.
        if (context == null) {
            j0.n.c.h.e("context");
            throw null;
        }
        if (intent == null) {
            j0.n.c.h.e("intent");
            throw null;
        }
        // Every broadcast this receiver gets, not only widget updates, goes on to rebuild the
        // views and reload the figures.
        super.onReceive(context, intent);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        // Tapping anywhere on the widget opens the splash screen.
        views.setOnClickPendingIntent(R.id.gloabal_layout, PendingIntent.getActivity(context, 0, new Intent(context, SplashscreenActivity.class), 0));
        loadDashboard(context, views);
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (context == null) {
            j0.n.c.h.e("context");
            throw null;
        }
        if (appWidgetManager == null) {
            j0.n.c.h.e("appWidgetManager");
            throw null;
        }
        if (appWidgetIds == null) {
            j0.n.c.h.e("appWidgetIds");
            throw null;
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        views.setOnClickPendingIntent(R.id.gloabal_layout, PendingIntent.getActivity(context, 0, new Intent(context, SplashscreenActivity.class), 0));
        loadDashboard(context, views);
    }

    static {
        // The order of this array must match the slot indexes the loader reads: 0 trucks, 1
        // alerts, 2 fenlanor.
        k kVar = new k(n.a(DashboardWidgetProvider.class), "getTrucksInteractor", "getGetTrucksInteractor()Lcom/daldator/optifleet/domain/interactors/GetTrucksInteractor;");
        o factory = n.a;
        j0.q.e[] properties = new j0.q.e[3];
        Objects.requireNonNull(factory);
        properties[0] = kVar;
        k kVar2 = new k(n.a(DashboardWidgetProvider.class), "getAlertsInteractor", "getGetAlertsInteractor()Lcom/daldator/optifleet/domain/interactors/GetAlertsInteractor;");
        Objects.requireNonNull(factory);
        properties[1] = kVar2;
        k kVar3 = new k(n.a(DashboardWidgetProvider.class), "getSavedFenlanorInteractor", "getGetSavedFenlanorInteractor()Lcom/daldator/optifleet/domain/interactors/GetSavedFenlanorInteractor;");
        Objects.requireNonNull(factory);
        properties[2] = kVar3;
        delegatedProperties = properties;
    }
}
