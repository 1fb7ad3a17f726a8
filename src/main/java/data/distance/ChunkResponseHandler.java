package data.distance;

import app.fleet.model.Locatable;

import com.daldator.optifleet.data.distance.dtos.HereMapsDistanceResponseDto;

import j0.j;

import java.util.List;

// Handles the first chunk's response by requesting the remaining origins and merging both answers.
public final class ChunkResponseHandler extends j0.n.c.i implements j0.n.b.b_2 {
    private final DistanceMatrixClient client;
    private final boolean limitRange;
    private final List<? extends Locatable> remaining;
    private final String anchorCoords;
    public final j0.n.b.b_2 onSuccess;
    public final j0.n.b.a onFailure;

    @Override
    public Object i(Object o) {
        HereMapsDistanceResponseDto dto = (HereMapsDistanceResponseDto)o;
        // The next chunk is requested only after this one succeeded, so chunks run one after
        // another. Entries are merged in chunk order, which keeps them aligned with the origins. A
        // failure in any later chunk reaches the caller's onFailure.
        this.client.fetchInChunks(this.limitRange, this.remaining, this.anchorCoords, new MergeResponseHandler(this, dto), new RetryCallback(this));
        return j.a;
    }

    ChunkResponseHandler(DistanceMatrixClient client, boolean limitRange, List<? extends Locatable> remaining, String anchorCoords, j0.n.b.b_2 onSuccess, j0.n.b.a onFailure) {
        super(1);
        this.client = client;
        this.limitRange = limitRange;
        this.remaining = remaining;
        this.anchorCoords = anchorCoords;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
