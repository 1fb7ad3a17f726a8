/*
 * Moves the map to a chosen search suggestion as a one-shot suspend block owned by the view model.
 * Suggestions that already carry a position go straight to onMapPointSelected: a POI with both
 * latitude and longitude, a GPS suggestion, or a Coordinates suggestion with both values. Any
 * other suggestion has its text geocoded through the repository, and GeopointCallback selects the
 * result whenever it arrives. Every path that returns normally ends by posting false to the view
 * model's loading LiveData, which on the geocoding path happens before the location comes back.
 */
package app.fleet.map.search;
import kotlin.ResultKt;

import androidx.lifecycle.MutableLiveData;

import app.fleet.model.Locatable;
import app.fleet.model.TruckData;
import app.model.NamedPosition;
import app.search.suggestion.Coordinates;
import app.search.suggestion.GpsSuggestion;
import app.search.suggestion.PoiSuggestion;
import app.search.suggestion.Suggestion;
import app.sync.usecase.GeocodingUseCase;
import app.sync.usecase.TruckInfoCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* compiled from: MyFleetNowViewModel.kt */
@DebugMetadata(c = "com.daldator.optifleet.ui.my_fleet_now.MyFleetNowViewModel$onAddressSearchSuggestionSelected$2", f = "MyFleetNowViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddressSearchCoroutine extends SuspendLambda implements Function1<Object, Object> {
    // Suggestion fixed at construction; read by invokeSuspend and copied into each fresh instance
    // made by invoke.
    public final Suggestion $suggestion;
    public final MyFleetNowViewModel this$0;

    // Selects the geocoded location on the map once the address lookup returns one
    final class GeopointCallback extends Lambda implements Function1 {
        GeopointCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            Locatable geopoint = (Locatable) obj;
            // A null location is ignored, so the current map selection stays as it is.
            if (geopoint != null) {
                AddressSearchCoroutine.this.this$0.onMapPointSelected(geopoint);
            }
            return Unit.INSTANCE;
        }
    }

    public AddressSearchCoroutine(MyFleetNowViewModel myFleetNowViewModel, Suggestion suggestion, Continuation continuation) {
        super(1, continuation);
        this.this$0 = myFleetNowViewModel;
        this.$suggestion = suggestion;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Suggestion suggestion = this.$suggestion;
        MutableLiveData mutableLiveData;
        // Both coordinates must be non-null; a POI missing either one falls through to the later
        // checks and, unless it also matches one of them, is geocoded by its text value.
        if ((suggestion instanceof PoiSuggestion) && ((PoiSuggestion) suggestion).poi.latitude != null && ((PoiSuggestion) suggestion).poi.longitude != null) {
            // The suggestion's display value becomes the name of the selected position.
            this.this$0.onMapPointSelected(new NamedPosition(((PoiSuggestion) suggestion).poi.latitude, ((PoiSuggestion) suggestion).poi.longitude, suggestion.getValue()));
            mutableLiveData = this.this$0.loading;
        } else if (suggestion instanceof GpsSuggestion) {
            this.this$0.onMapPointSelected(((GpsSuggestion) suggestion).location);
            mutableLiveData = this.this$0.loading;
        } else if ((suggestion instanceof Coordinates) && ((Coordinates) suggestion).getLatitude() != null && ((Coordinates) this.$suggestion).getLongitude() != null) {
            this.this$0.onMapPointSelected(new NamedPosition(((Coordinates) this.$suggestion).getLatitude(), ((Coordinates) this.$suggestion).getLongitude(), this.$suggestion.getValue()));
            mutableLiveData = this.this$0.loading;
        } else {
            GeocodingUseCase addressGeopointInteractor = this.this$0.getAddressGeopointFromAddress;
            String address = this.$suggestion.getValue();
            GeopointCallback geopointCallback = new GeopointCallback();
            if (address != null) {
                // The lookup is started with a callback and not awaited, so loading is cleared
                // below while the location may still be on its way.
                addressGeopointInteractor.geocodingRepository.getGpsPositionFromAddress(address, new TruckInfoCallback(geopointCallback, address));
                mutableLiveData = this.this$0.loading;
            } else {
                // Reached only for a null address: the non-null check throws, so loading is not
                // reset on this path.
                Intrinsics.checkNotNullParameter(address, "address");
                throw null;
            }
        }
        // postValue lets the flag be cleared from a background thread; LiveData delivers it to
        // observers on the main thread.
        mutableLiveData.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // A null completion fails the Kotlin non-null check, which throws.
        if (continuation == null) {
            Intrinsics.checkNotNullParameter(continuation, "completion");
            throw null;
        }
        // Each invoke builds a new instance bound to the given continuation and runs its body at
        // once with Unit as the prior result, so every call repeats the whole selection.
        AddressSearchCoroutine coroutine = new AddressSearchCoroutine(this.this$0, this.$suggestion, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
