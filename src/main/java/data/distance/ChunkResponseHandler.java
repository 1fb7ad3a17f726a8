/*
 * Carries the state of one split step of fetchInChunks from the first request to the next one. Its
 * invoke issues the follow-up fetch synchronously, so splitting 250 origins at 100 per request
 * nests two handlers, one for 0..99 and one for 100..199, each merging later entries into its own
 * response.
 */
package data.distance;

import app.fleet.model.Locatable;

import com.daldator.optifleet.data.distance.dtos.HereMapsDistanceResponseDto;

import kotlin.Unit;

import java.util.List;

// Handles the first chunk's response by requesting the remaining origins and merging both answers.
public final class ChunkResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    private final DistanceMatrixClient client;
    private final boolean limitRange;
    private final List<? extends Locatable> remaining;
    private final String anchorCoords;
    public final kotlin.jvm.functions.Function1 onSuccess;
    public final kotlin.jvm.functions.Function0 onFailure;

    @Override
    public Object invoke(Object o) {
        HereMapsDistanceResponseDto dto = (HereMapsDistanceResponseDto)o;
        // The follow-up fetch may split again; its success merges into dto before onSuccess runs,
        // and its failure reaches onFailure through RetryCallback.
        this.client.fetchInChunks(this.limitRange, this.remaining, this.anchorCoords, new MergeResponseHandler(this, dto), new RetryCallback(this));
        return Unit.INSTANCE;
    }

    ChunkResponseHandler(DistanceMatrixClient client, boolean limitRange, List<? extends Locatable> remaining, String anchorCoords, kotlin.jvm.functions.Function1 onSuccess, kotlin.jvm.functions.Function0 onFailure) {
        super(1);
        this.client = client;
        this.limitRange = limitRange;
        this.remaining = remaining;
        this.anchorCoords = anchorCoords;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
