/*
 * Success callback used when all origins fit in one request; it forwards the response to
 * onSuccess. requestMatrix only calls it with a non-null body, so on that path the null check
 * skips nothing.
 */
package data.distance;

import com.daldator.optifleet.data.distance.dtos.HereMapsDistanceResponseDto;

import kotlin.Unit;

public final class ResponseForwarder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 onSuccess;

    @Override
    public Object invoke(Object dto) {
        HereMapsDistanceResponseDto p1 = (HereMapsDistanceResponseDto)dto;
        if (p1 != null) {
            this.onSuccess.invoke(p1);
        }

        return Unit.INSTANCE;
    }

    public ResponseForwarder(kotlin.jvm.functions.Function1 onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }
}
