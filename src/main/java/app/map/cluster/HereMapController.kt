/*
 * Wraps a HERE map fragment as a MarkerMapView and draws truck markers, a route polyline and an
 * info bubble on it. setZoom must run first: it puts a new map fragment into the container and,
 * 200 ms later, sets an isolated disk cache path and starts the map engine. On success it stores
 * the map and calls onMapReady, which sets mapReady and registers this object for gesture and
 * transform callbacks. Until then, the marker methods that check mapReady do nothing. Drawn
 * markers are kept in a map from item to MapMarker. Taps and long presses are forwarded to the
 * MarkerMapController passed to setController.
 */
package app.map.cluster

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.fleet.model.Locatable
import app.fleet.model.toGeoCoordinate
import app.fleet.model.toGeoPoint
import app.model.Position
import app.ui.map.marker.MarkerMapController
import app.ui.map.marker.MarkerMapView
import app.ui.map.marker.TruckMarkerItem
import com.here.android.mpa.common.GeoBoundingBox
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.GeoPolyline
import com.here.android.mpa.common.Image
import com.here.android.mpa.common.MapSettings
import com.here.android.mpa.common.OnEngineInitListener
import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.mapping.AndroidXMapFragment
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapGesture
import com.here.android.mpa.mapping.MapMarker
import com.here.android.mpa.mapping.MapObject
import com.here.android.mpa.mapping.MapOverlay
import com.here.android.mpa.mapping.MapPolyline
import com.here.android.mpa.mapping.MapState
import com.daldator.optifleet.R
import mapmarker.HistoricalPositionMarker
import java.io.File

/**
 * Open so subclasses can override onMapReady, and they share the protected map, listener and
 * mapReady fields.
 */
open class HereMapController(
    protected val context: Context,
    private val fragmentManager: FragmentManager) : MarkerMapView, MapGesture.OnGestureListener, Map.OnTransformListener {
    /**
     * Links each item to the HERE marker drawn for it, so it can be removed, hidden or looked up
     * later; keys are compared by the item's own equality.
     */
    private val markers = mutableMapOf<TruckMarkerItem, MapMarker>()
    /**
     * Assigned only in setZoom, so onMapReady and any other use of it before setZoom throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mapFragment: AndroidXMapFragment
    protected var map: Map? = null
    private var infoBubble: MapOverlay? = null
    private var routePolyline: MapPolyline? = null
    protected var listener: MarkerMapController? = null
    /**
     * Set once by onMapReady; the marker methods that check it silently skip their work until the
     * engine init succeeds.
     */
    protected var mapReady = false

    open fun onMapReady() {
        mapReady = true
        // mapInitialized lives in the companion object, so it stays true for every later instance
        // in the process.
        mapInitialized = true
        map?.setProjectionMode(Map.Projection.MERCATOR)
        // Skipped if setController has not been called yet.
        listener?.clearMarkers()
        // Gesture and transform callbacks below only start arriving after these two registrations.
        mapFragment.mapGesture.addOnGestureListener(this, 1, false)
        map?.addTransformListener(this)
    }

    override fun setMapType(mapType: Int) {
        // Scheme codes: 0 gives truck day, 2 gives satellite day, and any other value, including
        // 1, gives hybrid day.
        map?.setMapScheme(when (mapType) {
            0 -> "truck.day"
            2 -> "satellite.day"
            else -> "hybrid.day"
        })
    }

    override fun clearSelection() {
        // Only the route polyline is taken off the map; markers and the info bubble stay.
        routePolyline?.let { map?.removeMapObject(it) }
    }

    override fun selectMarker(item: TruckMarkerItem) {
        hideInfoBubble()
        // Inflated without a parent, so the layout params of the bubble layout's root are not
        // applied.
        val view = LayoutInflater.from(context).inflate(R.layout.here_info_bubble_layout, null)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        tvTitle.text = item.title
        val tvDescription: TextView = view.findViewById(R.id.tvDescription)
        tvDescription.text = item.subtitle

        // The previous bubble was removed just above, so only one bubble shows at a time.
        infoBubble = MapOverlay(view, item.toGeoCoordinate())
        infoBubble!!.setAnchorPoint(PointF(150f, 200f))
        map!!.addMapOverlay(infoBubble!!)
    }

    override fun zoomToArea(box: GeoBoundingBox) {
        // Only recenters the map; the extent of the box does not change the zoom level.
        box.center?.let { map?.setCenter(it, Map.Animation.LINEAR) }
    }

    override fun getSelectedMarker(): Locatable {
        // Returns the map center, not a marker; before the map exists it falls back to position
        // (0, 0).
        return map?.center?.toGeoPoint() ?: Position(0.0, 0.0)
    }

    override fun setTrafficEnabled(visible: Boolean) {
        map?.setTrafficInfoVisible(visible)
    }

    override fun setMarkerType(markerType: Class<out TruckMarkerItem>) {
        // Class.toString values are compared, so an item matches only when its runtime class is
        // exactly markerType; instances of subclasses are kept.
        val typeName = markerType.toString()

        // Items are collected first and removed after the loop, because removing keys while
        // iterating them would throw ConcurrentModificationException.
        val toRemove = ArrayList<TruckMarkerItem>()
        if (mapReady) {
            for (item in markers.keys) {
                val className = item.javaClass.toString()
                if (className == typeName) {
                    map?.removeMapObject(markers[item])
                    toRemove.add(item)
                }
            }
        }

        for (item in toRemove) {
            markers.remove(item)
        }
    }

    override fun showMarkers(list: List<TruckMarkerItem>, zoomToExtent: Boolean) {
        if (mapReady) {
            // Each item gets a new MapMarker through setMarkerSelected; with zoomToExtent true,
            // each one also opens its bubble, and only the last bubble stays shown.
            list.forEach { setMarkerSelected(it, zoomToExtent) }
        }
    }

    override fun showMarkersPage(geoPointMarkers: List<TruckMarkerItem>, lineWidthInMeters: Int, strokeColor: Int)  {
        if (mapReady) {
            // Only one route line exists at a time: the old one is removed before the field is
            // replaced.
            routePolyline?.also { map?.removeMapObject(it) }
            routePolyline = MapPolyline().apply {
                setLineColor(strokeColor)
                setLineWidth(lineWidthInMeters)
                setGeoPolyline(GeoPolyline(geoPointMarkers.map { it.toGeoCoordinate() }))
            }
            map?.addMapObject(routePolyline!!)
            // Markers are drawn at every point of the line, without bubbles.
            showMarkers(geoPointMarkers, false)
        }
    }

    override fun moveMarker(geoPoint: Locatable, zoomLevel: Float, padding: Int) {
        // Invalid points are ignored, so the map neither moves nor zooms.
        if (geoPoint.isValid()) {
            map?.setCenter(GeoCoordinate(geoPoint.latitude!!, geoPoint.longitude!!), Map.Animation.LINEAR)
            // -1 keeps the current zoom; any other value, including 0, is applied.
            if (zoomLevel != -1f) {
                map?.setZoomLevel(zoomLevel, Map.Animation.LINEAR)
            }
        }
    }

    override fun updateMarkers(geoPoints: List<Locatable>) {
        val geoBox = GeoBoundingBox.getBoundingBoxContainingGeoCoordinates(geoPoints.map { it.toGeoCoordinate() })
        // Nothing happens when no box is returned.
        geoBox?.run {
            // Padding steps up with the area: an areaSize of 5e11 expands the box by 1e5 in each
            // dimension, and 2e12 expands it by 1e6. zoomTo then fits the padded box with the BOW
            // animation and orientation 0.
            val padAmount = (if (areaSize < 1e12) 1e5 else 1e6).toFloat()
            expand(padAmount, padAmount)
            map?.zoomTo(this,  Map.Animation.BOW, 0f)
        }
    }

    override fun setMarkerItems(geoPointMarkers: List<TruckMarkerItem>) {
        if (mapReady) {
            geoPointMarkers.forEach { item ->
                if (mapReady && markers.containsKey(item)) {
                    map?.removeMapObject(markers[item])
                    markers.remove(item)
                }
            }
        }
    }

    override fun onLongPressEvent(point: PointF): Boolean {
        hideInfoBubble()
        // The pressed pixel becomes a map coordinate for the controller; returning false lets the
        // map still handle the long press.
        listener?.removeMarker(map?.pixelToGeo(point)!!.toGeoPoint())
        return false
    }

    override fun onLongPressRelease() {
    }

    override fun onMultiFingerManipulationEnd() {
    }

    override fun onMultiFingerManipulationStart() {
    }

    override fun onPanEnd() {
    }

    override fun onPanStart() {
    }

    override fun onPinchLocked() {
    }

    /**
     * The handlers that return false leave the map's default handling of those gestures in place.
     */
    override fun onPinchZoomEvent(scaleFactor: Float, point: PointF): Boolean {
        return false
    }

    override fun onRotateEvent(rotateAngle: Float): Boolean {
        return false
    }

    override fun onRotateLocked() {
    }

    override fun onMapTransformStart() {
        // The controller is given zoom level 0 at the start of every pan, zoom or rotation.
        listener?.setZoomLevel(0)
    }

    override fun onMapTransformEnd(mapState: MapState) {
        listener?.resetView()
        val currentZoom = map!!.zoomLevel
        val currentScreenArea = map!!.boundingBox

        // markers with a minimum zoom level are only shown above it and inside the visible area
        for (item in markers.keys) {
            if (item.iconRes > 0) {
                val m = markers[item]!!
                // Worked case: with iconRes 12, a marker at zoom 13 whose coordinate is on screen
                // gives hide true and is shown, while at zoom 12 it gives false and is hidden.
                val hide = currentZoom > item.iconRes && currentScreenArea.contains(m.coordinate)
                // Visibility is set only when it changes, which avoids a call for every marker on
                // each transform.
                if (m.isVisible != hide) {
                    m.setVisible(hide)
                }
            }
        }
    }

    override fun onDoubleTapEvent(point: PointF): Boolean {
        return false
    }

    override fun onMapObjectsSelected(list: List<ViewObject>?): Boolean {
        hideInfoBubble()
        // Only the first selected object is inspected, and only when it is a user-added map
        // object.
        if (list != null && list.first().baseType == ViewObject.Type.USER_OBJECT) {
            if ((list.first() as MapObject).type == MapObject.Type.MARKER) {
                val marker = list.first() as MapMarker
                // Reverse lookup scans every entry, so its cost grows with the number of markers.
                val item = markers.filter{ it.value == marker }.keys.firstOrNull()
                if (item != null) {
                    // Historical points open an info bubble here; every other matched item is
                    // passed to the controller instead.
                    if (item is HistoricalPositionMarker) {
                        selectMarker(item)
                    } else {
                        listener?.addMarker(item)
                    }
                }
            }
        }
        return false
    }

    override fun onTapEvent(point: PointF): Boolean {
        hideInfoBubble()
        return false
    }

    override fun onTiltEvent(angle: Float): Boolean {
        return false
    }

    override fun onTwoFingerTapEvent(point: PointF): Boolean {
        return false
    }

    override fun setController(controller: MarkerMapController) {
        listener = controller
    }

    override fun setZoom(containerId: Int) {
        // Each call makes a new fragment that replaces whatever sits in the container.
        mapFragment = AndroidXMapFragment()
        fragmentManager.beginTransaction().apply {
            replace(containerId, mapFragment)
            commit()
        }

        // commit is asynchronous, so the setup waits 200 ms on the current thread's looper before
        // it reads the fragment's activity.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                val path = mapFragment.requireActivity().filesDir.path + File.separator + File.separator + ".isolated-here-maps"
                // The engine is started only when the cache path is accepted; otherwise onMapReady
                // never runs and the marker methods stay no-ops.
                if(MapSettings.setIsolatedDiskCacheRootPath(path, "OPTIFLEET_ACTION_VIEW_MAP")) {
                    mapFragment.init { error ->
                        if (error == OnEngineInitListener.Error.NONE) {
                            map = mapFragment.map
                            // The map is centered on a fixed start coordinate before onMapReady
                            // runs.
                            map?.setCenter(GeoCoordinate(45.8325625, 6.8651875),
                                Map.Animation.LINEAR)
                            onMapReady()
                        } else {
                            Log.e("HereMapController", "Map engine error of type: $error")
                        }
                    }
                }
            }
        }, 200)
    }

    override fun setMarkerSelected(item: TruckMarkerItem, zoom: Boolean) {
        if (map != null && mapReady) {
            val mapMarker = MapMarker(item.toGeoCoordinate()).apply {
                // The second setAnchorPoint below wins: heading 0.5 and speed 1 end up as an
                // anchor of (50, 100).
                setAnchorPoint(PointF(item.heading, item.speed))
                // statusColor serves as the z-index, so markers with higher values draw above
                // those with lower values.
                setZIndex(item.statusColor)
                item.createIcon(context)?.let { bmp -> setIcon(Image().apply { setBitmap(bmp) }) }
                setTitle(item.title)
                setDescription(item.subtitle)
                setAnchorPoint(PointF(item.heading * 100, item.speed * 100))
            }
            map?.addMapObject(mapMarker)
            // Markers with iconRes 0 or below are always visible; others follow the same zoom and
            // on-screen rule as onMapTransformEnd.
            mapMarker.setVisible((item.iconRes <= 0) || ((map?.zoomLevel?.toFloat() ?: 0f) > item.iconRes && map!!.boundingBox.contains(mapMarker.coordinate)))
            // Stored so that later removal, visibility updates and tap lookup can find this
            // marker.
            markers[item] = mapMarker

            if (zoom) {
                selectMarker(item)
            }
        }
    }

    fun hideInfoBubble() {
        // Does nothing when no bubble has been shown yet.
        infoBubble?.let { map!!.removeMapOverlay(it) }
    }

    companion object {
        /**
         * Shared by all instances and set true by the first successful onMapReady; nothing in this
         * class resets it.
         */
        var mapInitialized = false
    }
}
