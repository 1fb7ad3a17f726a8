package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.RequestManager;
import transit.response.parse.BaseParser;
import transit.response.parse.ParseInput;

/**
 * A transit request: its query, the parser of its response and what the public API gets from the
 * parsed response. The SDK's transport hands the response text to {@link #execute}.
 */
public abstract class BaseRequestImpl<R, Resp, Q extends ParseInput> {
    public final int requestType;
    public final Q query;
    public final RequestManager.ResponseListener<R> listener;

    public BaseRequestImpl(int requestType, Q query, RequestManager.ResponseListener<R> listener) {
        this.requestType = requestType;
        this.query = query;
        this.listener = listener;
    }

    public abstract BaseParser<Resp, Q> createParser();

    public abstract R parseResponse(Resp response);

    public abstract void onStart();

    /** Called when the response could not be parsed, before the listener hears of it. */
    public void onError() {}

    /** Parses the response and tells the listener its result, or the error of a bad response. */
    public void execute(String response) {
        onStart();
        R result;
        try {
            result = parseResponse(createParser().parse(response, query));
        } catch (IllegalArgumentException | IllegalStateException error) {
            onError();
            listener.onError(error);
            return;
        }
        listener.onSuccess(result);
    }
}
