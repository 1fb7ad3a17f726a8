package app.trip;

import java.util.Iterator;
import java.util.List;

/** The fares of one ticket list of a connection's tariff. */
public class FareGroup implements Iterable<Fare2> {
    public final List<Fare2> fares;

    public FareGroup(List<Fare2> fares) {
        this.fares = fares;
    }

    @Override
    public Iterator<Fare2> iterator() {
        return fares.iterator();
    }
}
