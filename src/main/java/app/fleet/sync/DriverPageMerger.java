/*
 * Runs as the success callback that loadDrivers passes down when a page links to a further page,
 * and receives the response that loading that page (and any after it) ended with. Since each
 * deeper level merges first, later pages join earlier lists in page order, and the caller's
 * callback finally gets the first page's response holding every driver.
 */
package app.fleet.sync;

import com.daldator.optifleet.api.data.new_.net.drivers.NewApiDriverDto;
import com.daldator.optifleet.api.data.new_.net.drivers.NewApiDriverResponseContentDto;
import com.daldator.optifleet.api.data.new_.net.drivers.NewApiDriverResponseDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import retrofit2.Response;

/** Appends the drivers of the next page to this page's list, then passes this page's response on. */
public final class DriverPageMerger extends Lambda implements Function1 {

    /**
     * Driver content of this page; its driver list is extended in place, not copied.
     */
    public final NewApiDriverResponseContentDto accumulated;

    public final Function1 onSuccess;

    public final Response response;

    @Override
    public Object invoke(Object p1) {
        Response driverResponse = (Response) p1;
        NewApiDriverResponseDto body = (NewApiDriverResponseDto) driverResponse.body();
        // A null body, content or list on either side skips the merge, but success is still
        // reported.
        if (body != null) {
            NewApiDriverResponseContentDto driverContent = body.getDriverResponse();
            if (driverContent != null) {
                List<NewApiDriverDto> drivers = driverContent.getDriver();
                if (drivers != null) {
                    NewApiDriverResponseContentDto content = accumulated;
                    if (content != null) {
                        List<NewApiDriverDto> accumulatedDrivers = content.getDriver();
                        if (accumulatedDrivers != null) {
                            // For pages of 5, 5 and 2 drivers, page two's list grows to 7, then
                            // page one's to 12.
                            accumulatedDrivers.addAll(drivers);
                        }
                    }
                }
            }
        }
        onSuccess.invoke(response);
        return Unit.INSTANCE;
    }

    public DriverPageMerger(NewApiDriverResponseContentDto accumulated, Function1 onSuccess, Response response) {
        super(1);
        this.accumulated = accumulated;
        this.onSuccess = onSuccess;
        this.response = response;
    }
}
