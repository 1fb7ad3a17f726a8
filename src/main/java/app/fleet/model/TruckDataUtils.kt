/*
 * Top-level helpers that Java code reaches as static methods of one generated class, grouped by
 * topic: thin wrappers over Kotlin standard and coroutine calls, Android conveniences (colours,
 * theme lookup, connectivity, dial, SMS and mail intents), fleet and eco score conversions, alert
 * categories and texts, Koin view model lookup, and view animation and bitmap capture. The
 * functions keep no state of their own. They read only what the caller passes, such as a Context
 * or the OptifleetPreferences. Most extension forms forward to a plain function, so each rule has
 * one body. All Koin view model lookups end in resolveViewModel.
 */
package app.fleet.model

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.alerts.model.AlertCategory
import app.alerts.model.AlertType
import app.alerts.model.DateRange
import app.alerts.model.UnitSystem
import app.repository2.OptifleetPreferences
import com.daldator.optifleet.R
import com.daldator.optifleet.api.domain.models.enums.ActivityStatus
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteAlert
import com.daldator.optifleet.data.database.ormlite.entities.OrmLiteFenlanor
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.context.KoinContextHandler
import org.koin.core.definition.BeanDefinition
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import android.content.ComponentCallbacks
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt

/*
 * The app's shared helpers: one definition each, called from Java as TruckDataUtilsKt.
 */

private const val KM_PER_MILE = 1.609344f

// Kotlin plumbing that the Java sources call in its compiled form

fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)

/**
 * CoroutineScope(context) adds a fresh Job when the context has none, so the returned scope can be
 * cancelled as a whole.
 */
fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

/**
 * Same body as createScope, so either name gives a scope with identical behaviour.
 */
fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

/**
 * Launches with the scope's own context and CoroutineStart.DEFAULT; the returned Job can cancel
 * just this coroutine.
 */
fun CoroutineScope.launchJob(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

/** launch() as Java calls it: bit 1 of [mask] takes the default context, bit 2 the default start. */
fun launchCoroutine(
    scope: CoroutineScope, context: CoroutineContext?, start: Int,
    block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?
): Job = scope.launch(
    if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
    if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start],
    block
)

/**
 * Never iterates the argument: a List of 3 gives 3, while any Iterable that is not a Collection
 * gives default, however many items it holds.
 */
fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
    if (iterable is Collection<*>) iterable.size else default

/**
 * compareValues orders null before any non-null value, so compareNullable(null, 5) is negative and
 * two nulls give 0.
 */
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)

/**
 * Ties round toward positive infinity, so 2.5f gives 3 and -2.5f gives -2. NaN throws
 * IllegalArgumentException.
 */
fun roundFloatToInt(value: Float): Int = value.roundToInt()

/**
 * Sorts the given list in place, stably, and returns nothing, so the caller's list is the one that
 * changes.
 */
fun <T> sortList(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)

/**
 * Replaces every occurrence of literal text, not a regular expression: "a.b".replacePattern(".",
 * "-") gives "a-b".
 */
fun String.replacePattern(oldValue: String, newValue: String): String = replace(oldValue, newValue)

fun newBuilder(start: String): StringBuilder = StringBuilder(start)

/**
 * A null value is appended as "null". The builder keeps the text, so
 * appendAndBuild(newBuilder("id="), 7, ")") gives "id=7)", and reusing that builder extends it
 * further.
 */
fun appendAndBuild(builder: StringBuilder, value: Any?, end: String): String =
    builder.append(value).append(end).toString()

/** Today, with the two given calendar fields set: calendarWithFields(HOUR_OF_DAY, 0, MINUTE, 0). */
fun calendarWithFields(field1: Int, value1: Int, field2: Int, value2: Int): Calendar =
    Calendar.getInstance().apply {
        set(field1, value1)
        set(field2, value2)
    }

/**
 * parent only supplies the context for the inflater. root supplies layout params, and the view is
 * added to it only when attach is true.
 */
fun inflate(parent: ViewGroup, layout: Int, root: ViewGroup?, attach: Boolean, message: String?): View =
    LayoutInflater.from(parent.context).inflate(layout, root, attach)

/**
 * copyOf(count) trims or pads the arguments: with count 2 only the first two reach String.format,
 * and a larger count pads with nulls, which %s prints as "null". The default locale applies.
 */
fun format(args: Array<Any?>, count: Int, format: String, message: String?): String =
    String.format(format, *args.copyOf(count))

fun setFormattedText(args: Array<Any?>, count: Int, format: String, message: String?, view: TextView) {
    // Formats exactly as format does, then shows the result in the view.
    view.text = format(args, count, format, message)
}

// Android

fun colorFromRes(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)

/**
 * Nullable, as ContextCompat declares it for this call.
 */
fun colorStateListFromRes(context: Context, @ColorRes res: Int): ColorStateList? =
    ContextCompat.getColorStateList(context, res)

fun getThemeColor(context: Context, @AttrRes attr: Int): Int {
    val value = TypedValue()
    // With resolveRefs true, references are followed, so data holds the final value rather than a
    // resource id. If the theme lacks the attribute, the new TypedValue's data, 0, is returned.
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}

fun setSnackbarBackgroundColor(snackbar: Snackbar, color: Int) {
    // Takes a colour value, not a resource id, so callers pass the result of colorFromRes or
    // getThemeColor.
    snackbar.view.setBackgroundColor(color)
}

fun isOnline(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetworkInfo is null with no network, and the == true comparison turns that null into
    // false.
    return manager.activeNetworkInfo?.isConnected == true
}

/**
 * versionName may be null, which yields an empty string.
 */
fun getAppVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

fun callPhoneNumber(context: Context, number: String) {
    // ACTION_DIAL only fills in the number in the dialer and does not place the call.
    // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. With no app to handle it,
    // startActivity throws ActivityNotFoundException.
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens the SMS app on [number] with [body]; [flag] and [mask] are the callers' default-argument form. */
fun sendSms(context: Context, number: String, body: String?, flag: Boolean, mask: Int) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number"))
    // With a null body, no text extra is added and the SMS app opens empty.
    if (body != null) intent.putExtra("sms_body", body)
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun sendMail(context: Context, to: String, subject: String, body: String) {
    // A bare mailto: data URI limits the chooser to mail apps. The recipient goes in EXTRA_EMAIL
    // as an array because that extra expects String[].
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body)
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

// Fleet

fun hasLocation(locatable: Locatable): Boolean = locatable.latitude != null && locatable.longitude != null

/**
 * Exhaustive over ActivityStatus plus null, with no else, so adding a status constant stops
 * compilation here until it gets a colour. A null status gets the neutral colour.
 */
@ColorRes
fun getStatusColorRes(status: ActivityStatus?): Int = when (status) {
    ActivityStatus.WAITING -> R.color.truck_waiting
    ActivityStatus.RESTING -> R.color.truck_resting
    ActivityStatus.WORKING -> R.color.truck_working
    ActivityStatus.DRIVING -> R.color.truck_driving
    ActivityStatus.OFFLINE -> R.color.truck_offline
    ActivityStatus.OFFLINE_SINCE_MIDNIGHT -> R.color.truck_offline_since_midnight
    null -> R.color.truck_neutral
}

/**
 * km/h becomes mph by the same division as km becomes miles, so this reuses the distance rule: 100
 * km/h gives about 62.14 in either imperial system. A null speed stays null.
 */
fun convertSpeedToUnit(unitSystem: UnitSystem, speed: Float?): Float? =
    speed?.let { convertDistanceToUnit(unitSystem, it) }

/** Kilometres to the unit system's distance unit (miles for both imperial systems). */
fun convertDistanceToUnit(unitSystem: UnitSystem, kilometres: Float): Float =
    if (unitSystem == UnitSystem.METRIC) kilometres else kilometres / KM_PER_MILE

/**
 * Every system other than METRIC, including both imperial ones, shares the imperial label.
 * getSpeedUnitLabel follows the same rule.
 */
fun getDistanceUnitLabel(unitSystem: UnitSystem, context: Context): String =
    context.getString(if (unitSystem == UnitSystem.METRIC) R.string.distance_metric_unit else R.string.distance_imperial_unit)

fun getSpeedUnitLabel(unitSystem: UnitSystem, context: Context): String =
    context.getString(if (unitSystem == UnitSystem.METRIC) R.string.speed_metric_unit else R.string.speed_imperial_unit)

/**
 * country is the ISO region code. Only GB, US, LR and MM switch to an imperial system, and a
 * locale without a country falls to METRIC.
 */
fun getDistanceUnitFromLocale(locale: Locale): UnitSystem = when (locale.country) {
    "GB" -> UnitSystem.IMPERIAL_GB
    "US", "LR", "MM" -> UnitSystem.IMPERIAL_US
    else -> UnitSystem.METRIC
}

// Eco score ("fenlanor") period

fun getFenlanorBeginDate(preferences: OptifleetPreferences): Date = when (preferences.fenlanorPeriod) {
    // A custom period uses the stored millisecond values. LAST_MONTH means 30 days back from now
    // rather than a calendar month, and every other period means 7 days.
    DateRange.CUSTOM -> Date(preferences.fenlanorCustomBeginDate)
    DateRange.LAST_MONTH -> daysAgo(30)
    else -> daysAgo(7)
}

/**
 * For any period but CUSTOM, the range ends at the current moment, so it spans from daysAgo(N) to
 * now.
 */
fun getFenlanorEndDate(preferences: OptifleetPreferences): Date =
    if (preferences.fenlanorPeriod == DateRange.CUSTOM) Date(preferences.fenlanorCustomEndDate) else Date()

/**
 * Keeps the current time of day. Calendar.add carries across month and year boundaries when the
 * day goes below the first.
 */
private fun daysAgo(days: Int): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.time

/**
 * Positional copy of the entity's columns into the Fenlanor constructor, so the argument order
 * must match it exactly. Only the final unit system comes from preferences rather than from the
 * entity.
 */
fun toFenlaNor(entity: OrmLiteFenlanor, preferences: OptifleetPreferences): Fenlanor = Fenlanor(
    entity.uuid, entity.beginDate, entity.endDate, entity.coastingScore, entity.breakingStopScore,
    entity.fuelInEcoZoneScore, entity.optidriverInAutoScore, entity.engineIdleScore, entity.optidriverInPower,
    entity.engineOverrev, entity.fenlanorAnticipation, entity.fenlanorStandstill, entity.fenlanorOptimalUse,
    entity.fenlanorTotal, entity.fenlanorAbusiveUse, entity.avgFuelConsumption,
    entity.preciseAvgFuelConsumptionPer100Km, entity.totalDistance, entity.totalTime, entity.avgSpeedDriving,
    entity.avgStopCounter, entity.engineLoad, entity.lowWeight, entity.mediumWeight, entity.fullWeight,
    preferences.measurementUnit
)

// Alerts

fun getCategory(type: AlertType): AlertCategory = when (type) {
    // Geofence and GG types are locations and the not-logged-in type is a driver alert. Every
    // other type, including any added later, falls to TRUCK through else.
    AlertType.GEOFENCE_APPROACHING, AlertType.GEOFENCE_LEAVING, AlertType.GEOFENCE_ARRIVED,
    AlertType.GG_ENTERING, AlertType.GG_LEAVING -> AlertCategory.LOCATION
    AlertType.DRIVING_NOT_LOGGED_IN -> AlertCategory.DRIVER
    else -> AlertCategory.TRUCK
}

/**
 * Exhaustive over the three categories, so a new category must get a label here.
 */
fun getLabelRes(category: AlertCategory): Int = when (category) {
    AlertCategory.TRUCK -> R.string.alert_category_truck
    AlertCategory.DRIVER -> R.string.alert_category_driver
    AlertCategory.LOCATION -> R.string.alert_category_location
}

/**
 * No else branch, unlike getCategory, so a new AlertType fails compilation until it has a
 * description.
 */
fun getDescriptionRes(type: AlertType): Int = when (type) {
    AlertType.FUELLEVEL_CHANGED_WHILE_OFF -> R.string.alert_type_fuellevel_changed_while_off
    AlertType.ADBLUELEVEL_CHANGED_WHILE_OFF -> R.string.alert_type_adbluelevel_changed_while_off
    AlertType.OVERSPEED -> R.string.alert_type_overspeed
    AlertType.IDLING -> R.string.alert_type_idling
    AlertType.TPM -> R.string.alert_type_tpm
    AlertType.DOORSTATUS_CHANGE -> R.string.alert_type_doorstatus_change
    AlertType.GEOFENCE_APPROACHING -> R.string.alert_type_geofence_approaching
    AlertType.GEOFENCE_LEAVING -> R.string.alert_type_geofence_leaving
    AlertType.GEOFENCE_ARRIVED -> R.string.alert_type_geofence_arrived
    AlertType.GG_ENTERING -> R.string.alert_type_gg_entering
    AlertType.GG_LEAVING -> R.string.alert_type_gg_leaving
    AlertType.DRIVING_NOT_LOGGED_IN -> R.string.alert_type_driving_not_logged_in
}

// Koin

fun getKoinInstance(): Koin = KoinContextHandler.get()

fun getKoin(callbacks: ComponentCallbacks): Koin = callbacks.getKoin()

/**
 * Requires an Android context to have been declared when Koin was started.
 */
fun getAndroidContext(scope: Scope): Context = scope.androidContext()

/**
 * Marks the definition so Koin creates it as a view model.
 */
fun markAsViewModel(definition: BeanDefinition<*>) = definition.setIsViewModel()

/** The owner's view model of [clazz] from the Koin registry. */
fun <T : ViewModel> resolveViewModel(owner: LifecycleOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                     parameters: (() -> DefinitionParameters)?): T =
    (owner as ViewModelStoreOwner).getViewModel(clazz, qualifier, parameters)

/**
 * Like getViewModel, createViewModel and getInstance below, this only forwards to
 * resolveViewModel. An owner that is not a ViewModelStoreOwner fails there with
 * ClassCastException.
 */
fun <T : ViewModel> resolveDependency(owner: LifecycleOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                      parameters: (() -> DefinitionParameters)?): T =
    resolveViewModel(owner, clazz, qualifier, parameters)

fun <T : ViewModel> getViewModel(owner: LifecycleOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                 parameters: (() -> DefinitionParameters)?): T =
    resolveViewModel(owner, clazz, qualifier, parameters)

fun <T : ViewModel> createViewModel(owner: LifecycleOwner, clazz: KClass<T>, qualifier: Qualifier?,
                                    parameters: (() -> DefinitionParameters)?): T =
    resolveViewModel(owner, clazz, qualifier, parameters)

fun <T : ViewModel> LifecycleOwner.getInstance(clazz: KClass<T>, qualifier: Qualifier?,
                                               parameters: (() -> DefinitionParameters)?): T =
    resolveViewModel(this, clazz, qualifier, parameters)

/** The view model shared with the panels: a fragment's is its activity's. */
inline fun <reified T : ViewModel> LifecycleOwner.resolveViewModel(): Lazy<T> =
    lazy { resolveViewModel(if (this is Fragment) requireActivity() else this, T::class, null, null) }

/**
 * Resolves eagerly against the receiver itself, so a fragment gets its own view model, unlike
 * resolveViewModel(), which uses the fragment's activity.
 */
inline fun <reified T : ViewModel> LifecycleOwner.resolveInstance(): T = resolveViewModel(this, T::class, null, null)

/** The view model shared with [owner], such as the activity of a fragment. */
inline fun <reified T : ViewModel> createViewModel(owner: () -> LifecycleOwner): T =
    resolveViewModel(owner(), T::class, null, null)

// Views

fun View.fadeInView(context: Context) {
    // The view is made visible before the animation starts, so the fade is seen from its first
    // frame.
    visibility = View.VISIBLE
    startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in))
}

fun View.fadeOutView(context: Context) {
    // Uses the app's own fade_out animation. GONE is set at once, so the layout gives up the
    // view's space without waiting for the fade.
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
    visibility = View.GONE
}

/** Draws [view] into a bitmap at its measured size, as map markers need. */
fun captureViewBitmap(view: View): Bitmap {
    // View.MeasureSpec.UNSPECIFIED passed as the spec means unspecified mode with size 0, so the
    // view takes whatever size its content asks for.
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    // createBitmap rejects a zero width or height, so an empty view measured at 0x0 yields a 1x1
    // bitmap. ARGB_8888 keeps transparency around the marker.
    val bitmap = Bitmap.createBitmap(maxOf(view.measuredWidth, 1), maxOf(view.measuredHeight, 1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

// Trucks

fun Locatable.hasValidCoordinates(): Boolean = hasLocation(this)

@JvmName("hasLocationExt")
fun Locatable.hasLocation(): Boolean = hasLocation(this)

/**
 * A null package list counts as false. Matching is exact and case-sensitive against
 * DRIVE_SERVICE_PACKAGE.
 */
fun hasDriveServicePackage(truck: Truck): Boolean = truck.servicePackages?.contains(DRIVE_SERVICE_PACKAGE) == true

fun hasMapServicePackage(truck: Truck): Boolean = truck.servicePackages?.contains(MAP_SERVICE_PACKAGE) == true

fun Truck.hasDriveStatus(): Boolean = hasDriveServicePackage(this)

fun Truck.hasMapStatus(): Boolean = hasMapServicePackage(this)

const val DRIVE_SERVICE_PACKAGE = "DRIVE"
const val MAP_SERVICE_PACKAGE = "MAP"

@JvmName("getStatusColorResExt")
fun ActivityStatus?.getStatusColorRes(): Int = getStatusColorRes(this)

@JvmName("colorFromResExt")
fun Context.colorFromRes(@ColorRes res: Int): Int = colorFromRes(this, res)

@JvmName("colorStateListFromResExt")
fun Context.colorStateListFromRes(@ColorRes res: Int): ColorStateList? = colorStateListFromRes(this, res)

/**
 * requireContext throws IllegalStateException when the fragment is not attached.
 */
@JvmName("colorFromResFragment")
fun Fragment.colorFromRes(@ColorRes res: Int): Int = colorFromRes(requireContext(), res)

@JvmName("getThemeColorExt")
fun Context.getThemeColor(@AttrRes attr: Int): Int = getThemeColor(this, attr)

@JvmName("isOnlineExt")
fun Context.isOnline(): Boolean = isOnline(this)

@JvmName("getAppVersionNameExt")
fun Context.getAppVersionName(): String = getAppVersionName(this)

@JvmName("getSpeedUnitLabelExt")
fun UnitSystem.getSpeedUnitLabel(context: Context): String = getSpeedUnitLabel(this, context)

@JvmName("getDistanceUnitLabelExt")
fun UnitSystem.getDistanceUnitLabel(context: Context): String = getDistanceUnitLabel(this, context)

/** The label of a fuel level, a percentage in every unit system. */
fun UnitSystem.getFuelUnitLabel(context: Context): String = "%"

/** A stop count per 100 km as a count per 100 miles. */
fun convertStopCounterToUnit(stops: Int): Int = (stops * KM_PER_MILE).roundToInt()

// Session

/**
 * A new login starts from the default filters: every alert type and every activity status shown
 * (an empty list would hide them all).
 */
fun resetSession(preferences: OptifleetPreferences) {
    // values() lists every constant, so enum constants added later are enabled by default with no
    // change here.
    preferences.enabledAlerts = AlertType.values().toList()
    preferences.enabledActivities = ActivityStatus.values().toList()
}

/**
 * A truck or driver parent is mapped only when present, and a missing one stays null on the Alert.
 */
fun toAlert(entity: OrmLiteAlert, preferences: OptifleetPreferences): Alert = Alert(
    entity.uuid, entity.alertType, entity.date, entity.message, entity.isRead,
    entity.parentTruck?.let { app.data.mapping.FleetMappers.toTruck(it, preferences, false, false) },
    entity.parentDriver?.let { app.data.mapping.FleetMappers.toDriver(it, preferences, false, false) },
    entity.name, entity.address, entity.eventType, entity.latitude, entity.longitude
)

/**
 * listOfNotNull drops absent parts, so no blank lines appear: a description plus a truck name
 * gives two lines.
 */
fun Alert.generateAlertMessageText(context: Context): String = listOfNotNull(
    context.getString(getDescriptionRes(alertType)), message, parentTruck?.name, parentDriver?.fullName(), address
).joinToString("\n")

// Eco score texts

fun getFenlanorIconRes(score: Float?): Int = when {
    // 7 and above is good, 4 up to 7 is medium, lower is bad, so 6.9 counts as medium. NaN fails
    // both comparisons and shows as bad.
    score == null -> R.drawable.ic_fenlanor_none
    score >= 7f -> R.drawable.ic_fenlanor_good
    score >= 4f -> R.drawable.ic_fenlanor_medium
    else -> R.drawable.ic_fenlanor_bad
}

/**
 * %.0f rounds half up in the default locale, so 6.5 prints as "7". A null score shows the no-value
 * string.
 */
fun formatValueOrDash(value: Float?, context: Context): String =
    value?.let { String.format(Locale.getDefault(), "%.0f", it) } ?: context.getString(R.string.eco_score_no_value)

fun getAbusiveUseText(value: Boolean?, context: Context): String = context.getString(
    when (value) {
        // An unknown abusive-use flag shows the same no-value text as a missing score.
        null -> R.string.eco_score_no_value
        true -> R.string.yes
        false -> R.string.no
    }
)

/** The eco score of [label] as the text of an SMS ([sms]) or a mail. */
fun generateFenlaNorDetailsText(fenlanor: Fenlanor, context: Context, label: String?, sms: Boolean): String {
    // SMS keeps every field on one line separated by spaces, while mail puts each field on its own
    // line. A null label leaves nothing after the subject's colon.
    val separator = if (sms) " " else "\n"
    return listOf(
        context.getString(R.string.eco_score_details_email_subject) + ": " + (label ?: ""),
        context.getString(R.string.eco_score_total) + ": " + formatValueOrDash(fenlanor.fenlanorTotal, context),
        context.getString(R.string.eco_score_anticipation) + ": " + formatValueOrDash(fenlanor.fenlanorAnticipation, context),
        context.getString(R.string.eco_score_optimal_use) + ": " + formatValueOrDash(fenlanor.fenlanorOptimalUse, context),
        context.getString(R.string.eco_score_standstill) + ": " + formatValueOrDash(fenlanor.fenlanorStandstill, context),
        context.getString(R.string.eco_score_abusive_use) + ": " + getAbusiveUseText(fenlanor.fenlanorAbusiveUse, context)
    ).joinToString(separator)
}

/** The HERE map's coordinate for this point; an unset coordinate counts as 0. */
fun Locatable.toGeoCoordinate() = com.here.android.mpa.common.GeoCoordinate(latitude ?: 0.0, longitude ?: 0.0)

/**
 * The reverse of toGeoCoordinate: the map coordinate's doubles are copied into the app's own
 * Position.
 */
fun com.here.android.mpa.common.GeoCoordinate.toGeoPoint() = app.model.Position(latitude, longitude)
