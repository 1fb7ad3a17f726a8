/*
 * Refreshes the app's widgets in response to alert events on the default EventBus. Each handler
 * ends in one APPWIDGET_UPDATE broadcast limited to this app's package. Alert-settings and
 * alert-sync events trigger it only when updateOnAlerts is true, while an AlertDismissedEvent
 * always does.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;

import app.alert.message.AlertDismissedEvent;
import app.alert.message.AlertTypeEvent;
import app.alert.message.AlertUpdatedEvent;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class WidgetUpdater {
    public final Context context;
    public final boolean updateOnAlerts;

    public WidgetUpdater(Context context, boolean updateOnAlerts) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        this.context = context;
        this.updateOnAlerts = updateOnAlerts;
        // Registration happens in the constructor, so events posted before an instance exists are
        // not seen. With the default posting mode, each handler runs on the thread that posted the
        // event.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public final void onAlertSettingsUpdate(AlertTypeEvent event) {
        if (event != null) {
            if (this.updateOnAlerts) {
                updateWidgets();
            }
        } else {
            Intrinsics.checkNotNullParameter(event, "event");
            throw null;
        }
    }

    @Subscribe
    public final void onAlertSynchronized(AlertUpdatedEvent event) {
        if (event != null) {
            if (this.updateOnAlerts) {
                updateWidgets();
            }
        } else {
            Intrinsics.checkNotNullParameter(event, "event");
            throw null;
        }
    }

    @Subscribe
    public final void onFenlanorSynchronized(AlertDismissedEvent event) {
        if (event != null) {
            updateWidgets();
        } else {
            Intrinsics.checkNotNullParameter(event, "event");
            throw null;
        }
    }

    public final void updateWidgets() {
        Intent intent = new Intent();
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        // Setting the package keeps the broadcast to this app's own receivers.
        intent.setPackage(this.context.getPackageName());
        this.context.sendBroadcast(intent);
    }
}
