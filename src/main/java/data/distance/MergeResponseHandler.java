/*
 * Success callback of a follow-up chunk: it changes the first chunk's response in place by
 * appending the new entries after the earlier ones, so entries stay in origin order. It then calls
 * the onSuccess held by outerHandler with that same object.
 */
package data.distance;

import com.daldator.optifleet.data.distance.dtos.HereMapsDistanceResponseDto;

import kotlin.Unit;

// Appends the entries of a later chunk to the first response and passes the merged response on.
public final class MergeResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ChunkResponseHandler outerHandler;
    public final HereMapsDistanceResponseDto responseDto;

    @Override
    public Object invoke(Object dto) {
        HereMapsDistanceResponseDto subHereMapsDistanceResponseDto = (HereMapsDistanceResponseDto)dto;
        HereMapsDistanceResponseDto merged = this.responseDto;
        if (merged != null) {
            // addAll needs the entry list to be mutable; with nested chunks the inner handler
            // merges first, so the outermost response ends up holding all entries.
            merged.getResponse().getMatrixEntry().addAll(subHereMapsDistanceResponseDto.getResponse().getMatrixEntry());
            this.outerHandler.onSuccess.invoke(merged);
        }

        return Unit.INSTANCE;
    }

    public MergeResponseHandler(ChunkResponseHandler outerHandler, HereMapsDistanceResponseDto responseDto) {
        super(1);
        this.outerHandler = outerHandler;
        this.responseDto = responseDto;
    }
}
