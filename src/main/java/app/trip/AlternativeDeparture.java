package app.trip;

import java.util.Date;
import java.util.Objects;

/** Another run of the same line: when it leaves, its stop details and its line. */
public class AlternativeDeparture {
    public final Date time;
    public final StopInfo stopInfo;
    public final Holder<Line> line;

    public AlternativeDeparture(Date time, StopInfo stopInfo, Line line) {
        this.time = time;
        this.stopInfo = stopInfo;
        this.line = Holder.of(line);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AlternativeDeparture)) return false;
        AlternativeDeparture that = (AlternativeDeparture) o;
        return time.equals(that.time) && stopInfo.equals(that.stopInfo) && line.equals(that.line);
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, stopInfo, line);
    }
}
