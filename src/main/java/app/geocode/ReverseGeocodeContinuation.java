/*
 * Runs one reverse-geocoding step as a one-argument coroutine body, turning a Locatable's
 * coordinates into text that is delivered through a shared CompletableDeferred rather than through
 * the return value. invoke makes a fresh copy bound to the given completion and runs invokeSuspend
 * on it. invokeSuspend either completes the deferred with null at once, when a coordinate is
 * missing, or starts a HERE ReverseGeocodeRequest whose listener completes it later with the city
 * or the full address text. The body returns Unit without waiting, so callers must await the
 * deferred to get the answer.
 */
package app.geocode;
import kotlin.ResultKt;

import app.fleet.model.Locatable;
import app.fleet.model.TruckDataUtilsKt;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.Address;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.Location;
import com.here.android.mpa.search.ResultListener;
import com.here.android.mpa.search.ReverseGeocodeRequest;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reverse-geocodes the location and passes the city, or the whole address text, to the callback.
 */
@DebugMetadata(c = "com.daldator.optifleet.data.repositories.geocode.HereMapGeocodingRepository$requestReverseGeocoding$2", f = "HereMapGeocodingRepository.kt", l = {}, m = "invokeSuspend")
public final class ReverseGeocodeContinuation extends SuspendLambda implements Function1<Object, Object> {
    // The location, flag and deferred are fixed at construction and handed unchanged to every copy
    // that invoke creates, so all copies complete the same deferred.
    public final Locatable location;
    public final boolean cityOnly;
    public final CompletableDeferred callback;

    // Arity 1 matches the single Continuation argument that invoke receives.
    public ReverseGeocodeContinuation(Locatable locatable, boolean cityOnly, CompletableDeferred callback, Continuation continuation) {
        super(1, continuation);
        this.location = locatable;
        this.cityOnly = cityOnly;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation completion = (Continuation) obj;
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        // A new instance is needed because the completion is bound at construction, while this one
        // may be bound to another.
        ReverseGeocodeContinuation reverseGeocodeContinuation = new ReverseGeocodeContinuation(this.location, this.cityOnly, this.callback, completion);
        Unit unit = Unit.INSTANCE;
        reverseGeocodeContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failed result, this rethrows its exception before
        // any work is done.
        ResultKt.throwOnFailure(obj);
        // Both coordinates must be present, because GeoCoordinate needs two primitive doubles; if
        // either is null, the else branch completes with null.
        if (this.location.getLatitude() != null && this.location.getLongitude() != null) {
            Double latitude = this.location.getLatitude();
            // The getter is read a second time here, so this check covers a value that changed
            // after the test above.
            if (latitude == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            double doubleValue = latitude.doubleValue();
            Double longitude = this.location.getLongitude();
            if (longitude == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            GeoCoordinate geoCoordinate = new GeoCoordinate(doubleValue, longitude.doubleValue());
            // The request's outcome arrives only through this listener, and invokeSuspend returns
            // before relying on it.
            new ReverseGeocodeRequest(geoCoordinate).execute(new ResultListener() {
                @Override
                public void onCompleted(Object data, ErrorCode errorCode) {
                    String str;
                    Location location = (Location) data;
                    // If the request fails, returns no location, or the location has no address,
                    // callback receives null.
                    if (errorCode == ErrorCode.NONE && location != null) {
                        Address address = location.getAddress();
                        if (address != null) {
                            ReverseGeocodeContinuation reverseGeocodeContinuation = ReverseGeocodeContinuation.this;
                            CompletableDeferred resultCallback = reverseGeocodeContinuation.callback;
                            // With cityOnly set, a result such as a full street address is reduced
                            // to its city name.
                            if (reverseGeocodeContinuation.cityOnly) {
                                str = address.getCity();
                            } else {
                                str = address.getText();
                            }
                            resultCallback.complete(str);
                        }
                    }
                    // CompletableDeferred.complete has no effect once the deferred is complete, so
                    // after a successful address above this null is ignored, and it only takes
                    // effect on the failure paths.
                    ReverseGeocodeContinuation.this.callback.complete(null);
                }
            });
        } else {
            // Completing here, too, keeps a caller that awaits the deferred from waiting forever
            // when there are no coordinates.
            this.callback.complete(null);
        }
        return Unit.INSTANCE;
    }
}
