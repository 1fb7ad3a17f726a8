package app.fleet.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

/** Passes this page's response to the error callback when the next page fails. */
public final class DriverPageCompletion extends Lambda implements Function1 {

    public final Function1 onError;

    public final Response response;

    /**
     * The failing page's response is dropped; the callback gets the response of the page that
     * asked for it.
     */
    @Override
    public Object invoke(Object p1) {
        onError.invoke(response);
        return Unit.INSTANCE;
    }

    public DriverPageCompletion(Function1 onError, Response response) {
        super(1);
        this.onError = onError;
        this.response = response;
    }
}
