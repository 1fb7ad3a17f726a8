/*
 * Records a selected search suggestion in the search history with its text, the current time and
 * the suggestion's latitude and longitude. invokeSuspend and invoke both do this, but invoke does
 * not create a new instance or call invokeSuspend; it repeats the same steps inline against the
 * captured view model and suggestion. The suggestion is read as a Coordinates for its position,
 * and only the text value is checked for null before saving.
 */
package app.fleet.map.search;
import kotlin.ResultKt;

import app.fleet.model.TruckData;
import app.model.HistoricalSearch;
import app.repository2.HistoricalSearchRepository;
import app.search.suggestion.Coordinates;
import app.search.suggestion.Suggestion;
import app.sync.usecase.HistoricalSearchHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

/* compiled from: MyFleetNowViewModel.kt */
@DebugMetadata(c = "com.daldator.optifleet.ui.my_fleet_now.MyFleetNowViewModel$onAddressSearchSuggestionSelected$1", f = "MyFleetNowViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddressSearchSuggestionCoroutine extends SuspendLambda implements Function1<Object, Object> {
    // Suggestion whose text and coordinates are saved; fixed at construction.
    public final Suggestion $suggestion;
    public final MyFleetNowViewModel this$0;

    public AddressSearchSuggestionCoroutine(MyFleetNowViewModel myFleetNowViewModel, Suggestion suggestion, Continuation continuation) {
        super(1, continuation);
        this.this$0 = myFleetNowViewModel;
        this.$suggestion = suggestion;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        HistoricalSearchHandler addSearchToHistoryInteractor = this.this$0.addSearchToHistoryInteractor;
        String value = this.$suggestion.getValue();
        // Latitude and longitude are stored exactly as returned by the getters, with no null
        // check, unlike the text value.
        Double latitude = ((Coordinates) this.$suggestion).getLatitude();
        Double longitude = ((Coordinates) this.$suggestion).getLongitude();
        if (value != null) {
            HistoricalSearchRepository historicalSearchRepository = addSearchToHistoryInteractor.historicalSearchRepository;
            // Calendar.getInstance().getTime() gives the current instant, so each entry is stamped
            // with the moment this body runs.
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
            Date time = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "Calendar.getInstance().time");
            historicalSearchRepository.saveSearch(new HistoricalSearch(value, time, latitude, longitude));
            return Unit.INSTANCE;
        }
        // Reached only when the text is null: the non-null check throws and nothing is saved.
        Intrinsics.checkNotNullParameter(value, "searchValue");
        throw null;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        if (continuation == null) {
            Intrinsics.checkNotNullParameter(continuation, "completion");
            throw null;
        }
        MyFleetNowViewModel viewModel = this.this$0;
        Suggestion suggestion = this.$suggestion;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure result, so this check passes and the rest mirrors invokeSuspend
        // step for step.
        ResultKt.throwOnFailure(unit);
        HistoricalSearchHandler addSearchToHistoryInteractor = viewModel.addSearchToHistoryInteractor;
        String value = suggestion.getValue();
        Double latitude = ((Coordinates) suggestion).getLatitude();
        Double longitude = ((Coordinates) suggestion).getLongitude();
        // Same rule as invokeSuspend: a missing text value throws before the repository is
        // touched.
        if (value == null) {
            Intrinsics.checkNotNullParameter(value, "searchValue");
            throw null;
        }
        HistoricalSearchRepository historicalSearchRepository = addSearchToHistoryInteractor.historicalSearchRepository;
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
        Date time = instance.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "Calendar.getInstance().time");
        // Any change to how history entries are built has to be made both here and in
        // invokeSuspend, since the two paths share no code.
        historicalSearchRepository.saveSearch(new HistoricalSearch(value, time, latitude, longitude));
        return unit;
    }
}
