/*
 * Sets up process-wide services once when the application starts: crash handling, App Center
 * analytics and crash reporting, Koin injection with the registered feature modules, and Stetho.
 * It then has AlarmManager send an hourly broadcast to DataSyncBroadcastReceiver.
 */
package com.daldator.optifleet.application

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import app.fleet.core.crash.AppExceptionHandler
import app.di.FeatureRegistry
import com.facebook.stetho.Stetho
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.daldator.optifleet.data.sync.DataSyncBroadcastReceiver
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class Optifleet : Application() {

    override fun onCreate() {
        super.onCreate()
        // Installed before the other setup steps, so exceptions they throw reach this handler.
        Thread.setDefaultUncaughtExceptionHandler(AppExceptionHandler.instance)

        AppCenter.start(
                this,
                "<APP_CENTER_APP_SECRET>",
                Analytics::class.java, Crashes::class.java)

        startKoin {
            androidContext(this@Optifleet)
            modules(FeatureRegistry.registry)
        }
        Stetho.initializeWithDefaults(this)

        val am = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val periodicIntent = Intent(applicationContext, DataSyncBroadcastReceiver::class.java)

        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with this receiver and request
        // code 0, so each process start registers the alarm with a new one.
        val pi = PendingIntent.getBroadcast(applicationContext, 0, periodicIntent, PendingIntent.FLAG_CANCEL_CURRENT)
        // 60 * 60 * 1000 = 3,600,000 ms, which fits in Int before the conversion to Long.
        val period = (60 * 60 * 1000).toLong() // 1 hour
        // Counts time since boot and wakes the device; the first broadcast comes one period from
        // now, then one each period.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + period,
                period, pi)
    }
}
