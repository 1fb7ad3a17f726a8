/*
 * Wraps HERE SDK search requests behind the geocoding repository contract: reverse geocoding a
 * position to address text, forward geocoding an address to a position, and text auto-suggestions.
 * Each request is started inside io and reports through an SDK result listener. The reverse lookup
 * bridges that listener to a suspend result with a CompletableDeferred, while the other two hand
 * results to caller-supplied callbacks. Forward and suggestion searches centre on one fixed
 * coordinate.
 */
package app.geocode

import android.os.Build
import android.text.Html
import android.text.Spanned
import app.core.coroutines.io
import app.fleet.model.Locatable
import app.map.cluster.HereMapController
import app.model.NamedPosition
import app.model.Position
import app.repository2.GeocodingRepository
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.search.Address
import com.here.android.mpa.search.AutoSuggest
import com.here.android.mpa.search.AutoSuggestPlace
import com.here.android.mpa.search.ErrorCode
import com.here.android.mpa.search.GeocodeRequest
import com.here.android.mpa.search.GeocodeResult
import com.here.android.mpa.search.ResultListener
import com.here.android.mpa.search.ReverseGeocodeRequest
import com.here.android.mpa.search.TextAutoSuggestionRequest
import kotlinx.coroutines.CompletableDeferred

class HereMapGeocodingRepository : GeocodingRepository {
	override suspend fun getAddressFromGpsCoordinates(position: Locatable): String? {
		// Returns null before touching the SDK until the map controller reports that it is
		// initialised.
		if (!HereMapController.mapInitialized) return null
		// The constructor argument is the parent job, not an initial value, so the deferred stays
		// pending until the listener completes it.
		val address = CompletableDeferred<String?>(null)
		io {
			ReverseGeocodeRequest(GeoCoordinate(position.latitude, position.longitude))
					.execute(object : ResultListener<Address?> {
						override fun onCompleted(result: Address?, error: ErrorCode) {
							// Any error code or a missing result yields null, so await never
							// throws for a failed lookup.
							address.complete(if (error == ErrorCode.NONE) result?.text else null)
						}
					})
		}
		// The value comes from the listener, not from the io block, so this suspends until the SDK
		// callback fires.
		return address.await()
	}

	override fun getGpsPositionFromAddress(
			addressName: String,
			callback: (Locatable?) -> Unit
	) {
		io {
			val geocodeRequest = GeocodeRequest(addressName)
			// Results are biased around a fixed reference point, within a 100 km radius
			geocodeRequest.setSearchArea(
					GeoCoordinate(45.8325625, 6.8651875),
					100000
			)

			geocodeRequest.execute(object : ResultListener<List<GeocodeResult>?> {

				override fun onCompleted(results: List<GeocodeResult>?, error: ErrorCode) {

					// Only the first result is used. Every other path, including a result with no
					// location or coordinate, calls back with null, so the callback runs once per
					// completion.
					if (error == ErrorCode.NONE && !(results.isNullOrEmpty())) {
						val location = results[0].location
						if (location != null) {
							val coordinate = location.coordinate
							if (coordinate != null) {
								callback(
										Position(
												coordinate.latitude,
												coordinate.longitude
										)
								)
							} else callback(null)
						} else callback(null)
					} else callback(null)
				}
			})
		}
	}

	override fun findAddressSuggestions(
			addressName: String,
			onSuccess: (List<NamedPosition>) -> Unit,
			onError: (List<String>) -> Unit
	) {
		// A fresh list is created per call and filled only from the listener.
		val list: ArrayList<NamedPosition> = ArrayList<NamedPosition>()
		io {
			// An empty query skips the SDK entirely and reports an error with an empty list.
			if (addressName.isNotEmpty()) {
				val autoSuggestionRequest =
						TextAutoSuggestionRequest(addressName)
				autoSuggestionRequest.setSearchCenter(
						GeoCoordinate(
								45.8325625,
								6.8651875
						)
				)
				autoSuggestionRequest.execute(object : ResultListener<List<AutoSuggest>?> {

					override fun onCompleted(
							results: List<AutoSuggest>?,
							error: ErrorCode
					) {
						if (error == ErrorCode.NONE) {
							if (results != null) {
								for (autoSuggest in results) {
									// Only place suggestions carry a position, so suggestions of
									// other kinds are dropped.
									if (autoSuggest is AutoSuggestPlace) {
										val result =
												autoSuggest
										var vicinity: Spanned
										// Vicinity arrives as HTML. It is converted to styled
										// text, and string concatenation then reduces it to its
										// plain characters in the label.
										vicinity =
												if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
													Html.fromHtml(
															result.vicinity,
															Html.FROM_HTML_MODE_LEGACY
													)
												} else {
													Html.fromHtml(result.vicinity)
												}
										list.add(
												NamedPosition(
														result.position.latitude,
														result.position.longitude,
														result.title + ", " + vicinity
												)
										)
									}
								}
							}
							// Success is reported even when results are null or hold no places,
							// giving an empty list.
							onSuccess(list)
						} else onError(ArrayList())
					}
				})
			} else {
				onError(ArrayList())
			}
		}
	}
}
