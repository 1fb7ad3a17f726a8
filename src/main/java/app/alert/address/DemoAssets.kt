package app.alert.address

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Reads a demo data file shipped in the app's assets as a list of [T]. */
inline fun <reified T> Context.readDemoAsset(name: String): List<T> =
    assets.open(name).reader().use { Gson().fromJson(it, object : TypeToken<List<T>>() {}.type) }
