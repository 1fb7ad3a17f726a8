/*
 * Runs as the success callback that loadVehicles passes down when a page links to a further page,
 * and receives the response that loading that page (and any after it) ended with. Since each
 * deeper level merges first, later pages join earlier lists in page order, and the caller's
 * callback finally gets the first page's response holding every vehicle.
 */
package app.fleet.sync;

import com.daldator.optifleet.api.data.new_.net.vehicles.NewApiVehicleDto;
import com.daldator.optifleet.api.data.new_.net.vehicles.NewApiVehicleResponseContentDto;
import com.daldator.optifleet.api.data.new_.net.vehicles.NewApiVehicleResponseDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import retrofit2.Response;

/** Appends the vehicles of the next page to this page's list, then passes this page's response on. */
public final class VehiclePageMerger extends Lambda implements Function1 {

    /**
     * Vehicle content of this page; its vehicle list is extended in place, not copied.
     */
    public final NewApiVehicleResponseContentDto accumulated;

    public final Function1 onSuccess;

    public final Response response;

    @Override
    public Object invoke(Object p1) {
        Response vehicleResponse = (Response) p1;
        NewApiVehicleResponseDto body = (NewApiVehicleResponseDto) vehicleResponse.body();
        // A null body, content or list on either side skips the merge, but success is still
        // reported.
        if (body != null) {
            NewApiVehicleResponseContentDto vehicleContent = body.getVehicleResponse();
            if (vehicleContent != null) {
                List<NewApiVehicleDto> vehicles = vehicleContent.getVehicles();
                if (vehicles != null) {
                    NewApiVehicleResponseContentDto content = accumulated;
                    if (content != null) {
                        List<NewApiVehicleDto> accumulatedVehicles = content.getVehicles();
                        if (accumulatedVehicles != null) {
                            // For pages of 5, 5 and 2 vehicles, page two's list grows to 7, then
                            // page one's to 12.
                            accumulatedVehicles.addAll(vehicles);
                        }
                    }
                }
            }
        }
        onSuccess.invoke(response);
        return Unit.INSTANCE;
    }

    public VehiclePageMerger(NewApiVehicleResponseContentDto accumulated, Function1 onSuccess, Response response) {
        super(1);
        this.accumulated = accumulated;
        this.onSuccess = onSuccess;
        this.response = response;
    }
}
