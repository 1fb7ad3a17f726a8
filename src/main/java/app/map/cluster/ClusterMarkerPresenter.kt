/*
 * Shows trucks as markers on a HERE map cluster layer and tracks one selected truck. setMarkers
 * rebuilds every marker. Trucks lying within about 5 m of a group's first truck are spread on a
 * small circle around their average point. Each truck then gets an icon rendered from a
 * TruckMarkerView and is stored by truck in markers2. Tapping a marker passes its truck to
 * listener.addMarker, and tapping a cluster asks the listener to zoom to its bounds. addMarker
 * first lets refresh reset the previous selection, then draws the new truck as selected.
 * onMapReady must create clusterLayer before setMarkers uses it.
 */
package app.map.cluster

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.FragmentManager
import app.fleet.model.Locatable
import app.fleet.model.Truck
import app.fleet.model.captureViewBitmap
import app.fleet.model.toGeoCoordinate
import app.ui.map.marker.MarkerListView
import app.ui.map.marker.TruckMarkerView
import app.ui.map.marker.truck.TruckMarkerModel
import com.here.android.mpa.common.GeoCoordinate as LatLng
import com.here.android.mpa.cluster.BasicClusterStyle
import com.here.android.mpa.cluster.ClusterLayer
import com.here.android.mpa.cluster.ClusterTheme
import com.here.android.mpa.cluster.ClusterViewObject
import com.here.android.mpa.common.Image
import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.mapping.MapMarker
import com.here.android.mpa.mapping.MapObject
import com.here.android.mpa.mapping.MapProxyObject
import java.lang.Math.toDegrees
import java.lang.Math.toRadians
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class ClusterMarkerPresenter(
    private val items: List<Truck>,
    context: Context,
    fragmentHost: FragmentManager
) :
    HereMapController(context, fragmentHost), MarkerListView<Truck> {
    private var selectedItem: Truck? = null
    private lateinit var clusterLayer: ClusterLayer
    /**
     * Truck-to-marker lookup used for icon swaps and tap matching; setMarkers replaces it
     * wholesale, and the nullable key type is why clearMarkers filters out nulls.
     */
    private var markers2: Map<Truck?, MapMarker> = LinkedHashMap()
    override fun addMarker(locatable: Truck) {
        val truck = locatable as Truck
        // Resets the previously selected truck's icon to its unselected look before this truck
        // takes over the selection.
        refresh()
        val truckMarkerView = TruckMarkerView(context)
        // true renders the selected appearance; every other bindTruck call in this class passes
        // false.
        truckMarkerView.bindTruck(truck, true)
        val image = Image()
        image.setBitmap(
            captureViewBitmap(truckMarkerView)
        )
        // Lookup relies on Truck equality; a truck absent from markers2 gets no icon change, yet
        // still becomes selectedItem.
        val firstOrNull = markers2[truck]
        firstOrNull?.setIcon(image)
        selectedItem = truck
    }

    override fun clearMarkers() {
        if (mapReady) updateMarkers(markers2.keys.filterNotNull())
    }

    override fun setMarkers(list: List<Truck>) {

        if (mapReady) {
            // Old markers leave the layer before the new set is built, so the previous set does
            // not stay on the layer beside the new one.
            clusterLayer.removeMarkers(markers2.values)
            val markerModels = ArrayList<TruckMarkerModel>()
            for (truck in list) {
                markerModels.add(TruckMarkerModel(truck))
            }

            // Define the clustering threshold (in meters)
            val clusterThreshold = 5

            val clusteredMarkers = ArrayList<TruckMarkerModel>()

            // Greedy grouping: each pass takes the first remaining model as base and gathers every
            // remaining model within the threshold; the base always joins its own cluster, since
            // its distance to itself is 0.
            while (markerModels.isNotEmpty()) {
                val baseMarker = markerModels.first() // Get the first unclustered marker
                val cluster = ArrayList<TruckMarkerModel>()

                // Find other markers close to the base marker
                for (marker in markerModels) {
                    val currentCoordinates = LatLng(
                        marker.latitude!!,
                        marker.longitude!!
                    )
                    val baseCoordinates = LatLng(
                        baseMarker.latitude!!,
                        baseMarker.longitude!!
                    )
                    val distance = calculateDistance(
                        currentCoordinates.latitude,
                        currentCoordinates.longitude,
                        baseCoordinates.latitude,
                        baseCoordinates.longitude
                    )

                    // If the marker is close to the base marker, add it to the cluster
                    if (distance.toLong() <= clusterThreshold) {
                        cluster.add(marker)
                    }
                }

                if (cluster.isNotEmpty()) {
                    // If the cluster has more than one marker, adjust their positions
                    if (cluster.size > 1) {
                        // Calculate the center of the cluster
                        val centerLat = cluster.map { it.latitude!! }.average()
                        val centerLng = cluster.map {  it.longitude!! }.average()
                        val centerCoordinates = LatLng(centerLat, centerLng)

                        // Calculate the radius for the circular stacking
                        val radius = max(5.0, clusterThreshold / tan(3.14 / cluster.size)).toInt()

                        // Distribute markers in a circular pattern around the center
                        cluster.forEachIndexed { index, clusterMarker ->
                            val angle = (360.0f / cluster.size) * index
                            val heading = angle.toDouble()
                            val newCoordinates = destinationPoint(
                                heading,
                                radius,
                                centerCoordinates.latitude,
                                centerCoordinates.longitude
                            )
                            // Positions are overwritten on the models, so the MapMarkers built
                            // below sit at the spread points, not at the trucks' reported
                            // positions.
                            clusterMarker.latitude = newCoordinates.latitude
                            clusterMarker.longitude = newCoordinates.longitude
                        }
                    }

                    clusteredMarkers.addAll(cluster)
                    markerModels.removeAll(cluster)
                }
            }
            // Prepare map markers for clustering
            val mapMarkers = clusteredMarkers.map { markerModel ->
                val truckMarker = TruckMarkerView(context)
                truckMarker.bindTruck(markerModel.truck, false)
                val image = Image().let {
                    it.setBitmap(captureViewBitmap(
                        truckMarker
                    ))
                    it
                }
                // toMap keeps the last pair for a repeated truck, so a truck listed twice ends
                // with one marker, the last one built.
                Pair(
                    markerModel.truck, MapMarker(
                        markerModel.toGeoCoordinate(), image
                    )
                )
            }.toMap()

            markers2 = mapMarkers
            // Add clustered markers to the cluster layer
            clusterLayer.addMarkers(mapMarkers.values)
        }
    }

    /**
     * Haversine great-circle distance in meters on a sphere of radius 6371009 m; two points
     * 0.00001 degrees of latitude apart give about 1.11 m.
     */
    private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val radius = 6371009.0  // Earth's radius in meters

        val lat1Radians = toRadians(lat1)
        val lon1Radians = toRadians(lon1)
        val lat2Radians = toRadians(lat2)
        val lon2Radians = toRadians(lon2)

        val latDiff = lat1Radians - lat2Radians
        val lonDiff = lon1Radians - lon2Radians

        val a = sin(latDiff / 2).pow(2) + cos(lat1Radians) * cos(lat2Radians) * sin(lonDiff / 2).pow(2)
        val c = 2 * asin(sqrt(a))

        return radius * c  // Distance in meters
    }
    /**
     * Great-circle destination reached from lat/lng after radius meters along heading degrees;
     * heading 0 and 5 m from the equator moves north about 0.000045 degrees with longitude
     * unchanged.
     */
    private fun destinationPoint(heading: Double, radius: Int, lat: Double, lng: Double): LatLng {
        val angularDistance = radius / 6371009.0
        val headingRad = toRadians(heading)
        val latRad = toRadians(lat)
        val lonRad = toRadians(lng)

        val sinNewLat = sin(latRad) * cos(angularDistance) + cos(latRad) * sin(angularDistance) * cos(headingRad)
        val newLatRad = asin(sinNewLat)
        val newLonRad = lonRad + atan2(sin(headingRad) * sin(angularDistance) * cos(latRad), cos(angularDistance) - sin(latRad) * sinNewLat)

        val newLat = toDegrees(newLatRad)
        val newLng = toDegrees(newLonRad)

        return LatLng(newLat, newLng)
    }

    override fun onMapObjectsSelected(list: List<ViewObject>?): Boolean {
        super.onMapObjectsSelected(list)
        list?.run {
            // Only the first selected object is examined; the rest of the list is ignored.
            when (first().baseType) {
                ViewObject.Type.USER_OBJECT -> {
                    val firstItem = first() as MapObject
                    // Matches the tapped object against stored markers by equality, so a tap on an
                    // object outside markers2 reports no truck.
                    val marker = markers2.filter { it.value == firstItem }
                    marker.keys.forEach {
                        listener?.addMarker(it)
                    }

                }
                ViewObject.Type.PROXY_OBJECT -> {
                    val firstItem = first() as MapProxyObject
                    when (firstItem.type) {
                        MapProxyObject.Type.CLUSTER_MARKER -> {
                            val boundingBox =
                                (firstItem as ClusterViewObject)
                                    .boundingBox ?: return@run
                            listener?.zoomToBounds(boundingBox)
                        }
                    }
                }
            }
        }
        return false
    }

    override fun refresh() {
        // With nothing selected this does nothing; otherwise the selected truck's marker, if
        // present, gets its unselected icon back.
        selectedItem?.run {
            val truckMarker = TruckMarkerView(context)
            truckMarker.bindTruck(this, false)
            val image = Image().let {
                it.setBitmap(
                    captureViewBitmap(
                        truckMarker
                    )
                )
                it
            }
            val firstOrNull = markers2[this]
            firstOrNull?.setIcon(image)
        }
    }

    override fun onMapReady() {
        super.onMapReady()
        clusterLayer = ClusterLayer()
        val clusterTheme = ClusterTheme()

        val basicClusterStyle = BasicClusterStyle()
        basicClusterStyle.fillColor = Color.BLACK

        // The black style applies to clusters holding between 2 and 1000 markers.
        clusterTheme.setStyleForDensityRange(2, 1000, basicClusterStyle)
        clusterLayer.setTheme(clusterTheme)

        map?.addClusterLayer(clusterLayer)
        // clusterLayer is assigned above before this call, because setMarkers dereferences it
        // whenever mapReady is true.
        setMarkers(items)
    }
}
