package app.trip;

import java.util.Date;
import transit.response.parse.model.AlternativeDeparture2;

/** Another run of the same line, read from a journey's "AltDep": time, stop details and line. */
public class AlternativeDeparture extends AlternativeDeparture2 {

    public AlternativeDeparture(Date time, StopInfo stopInfo, Line line) {
        super(time, stopInfo, line);
    }
}
