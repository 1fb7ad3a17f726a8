package app.alert.address

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar

/** Reads a demo data file shipped in the app's assets as a list of [T]. */
inline fun <reified T> Context.readDemoAsset(name: String): List<T> =
    assets.open(name).reader().use { Gson().fromJson(it, object : TypeToken<List<T>>() {}.type) }

/** Midnight of the day of [now], in milliseconds. */
fun startOfDay(now: Calendar = Calendar.getInstance()): Long = (now.clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}.timeInMillis
