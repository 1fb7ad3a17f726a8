package data.distance;

import com.daldator.optifleet.data.distance.dtos.HereMapsDistanceResponseDto;

import j0.j;

public final class ResponseForwarder extends j0.n.c.i implements j0.n.b.b_2 {
    public final j0.n.b.b_2 onSuccess;

    @Override
    public Object i(Object dto) {
        HereMapsDistanceResponseDto p1 = (HereMapsDistanceResponseDto)dto;
        // A null response is dropped: neither onSuccess nor any failure callback runs.
        if (p1 != null) {
            this.onSuccess.i(p1);
        }

        return j.a;
    }

    public ResponseForwarder(j0.n.b.b_2 onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }
}
