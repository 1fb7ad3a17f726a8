/*
 * Final success callback of load: turns the merged matrix entries into Journey objects, one for
 * each entry that has a summary, pairing entry i with origins.get(i) and the anchor. The results
 * are sorted by arrival time and given to onSuccess; an empty entry list is reported through
 * onFailure instead.
 */
package data.distance;

import app.fleet.model.Locatable;
import app.fleet.model.TruckDataUtilsKt;

import app.model.Journey;

import com.daldator.optifleet.data.distance.dtos.HereMapsDistanceMatrixEntryDto;
import com.daldator.optifleet.data.distance.dtos.HereMapsDistanceResponseDto;
import com.daldator.optifleet.data.distance.dtos.HereMapsDistanceSummaryDto;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class MatrixEntryMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final List origins;
    public final Locatable anchor;
    /**
     * This is the list created in load. It is appended to and never cleared.
     */
    public final ArrayList results;
    public final kotlin.jvm.functions.Function1 onSuccess;
    public final kotlin.jvm.functions.Function0 onFailure;

    @Override
    public Object invoke(Object dto) {
        HereMapsDistanceResponseDto p1 = (HereMapsDistanceResponseDto)dto;
        // An empty matrix counts as failure, but a non-empty one whose summaries are all null
        // still succeeds with an empty list.
        if (!p1.getResponse().getMatrixEntry().isEmpty()) {
            Iterable matrixEntries = p1.getResponse().getMatrixEntry();
            int index = 0;

            for (Object item : matrixEntries) {
                HereMapsDistanceMatrixEntryDto entry = (HereMapsDistanceMatrixEntryDto)item;
                HereMapsDistanceSummaryDto summary = entry.getSummary();
                if (summary != null) {
                    Double travelTimeValue = summary.getTravelTime();
                    // Casting truncates toward zero, so a travel time of 1234.9 becomes 1234; a
                    // missing value stays null.
                    Long travelTime = travelTimeValue != null ? Long.valueOf((long)travelTimeValue.doubleValue()) : null;
                    Double distanceValue = summary.getDistance();
                    Long distance = distanceValue != null ? Long.valueOf((long)distanceValue.doubleValue()) : null;
                    Journey journey = new Journey((Locatable)this.origins.get(index), this.anchor, travelTime, distance);
                    this.results.add(journey);
                }
                // index advances even for skipped entries, keeping entry positions aligned with
                // origins, which relies on the merged entries keeping origin order.
                index++;
            }

            if (!this.results.isEmpty()) {
                ArrayList sorted = this.results;
                // Sorting is only attempted with at least two journeys; DistanceComparator
                // compares their arrivalTime.
                if (sorted.size() > 1) {
                    TruckDataUtilsKt.sortList(sorted, new DistanceComparator<>());
                }
            }

            this.onSuccess.invoke(this.results);
        } else {
            this.onFailure.invoke();
        }

        return Unit.INSTANCE;
    }

    public MatrixEntryMapper(List origins, Locatable anchor, ArrayList results, kotlin.jvm.functions.Function1 onSuccess, kotlin.jvm.functions.Function0 onFailure) {
        super(1);
        this.origins = origins;
        this.anchor = anchor;
        this.results = results;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
