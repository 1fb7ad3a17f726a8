package app.trip;

import java.util.Collection;
import java.util.List;

/** The maneuvers of one "Maneuvers" entry, found by its id or by the section ids it lists. */
public class ManeuverGroup {
    public final List<Maneuver2> maneuvers;
    public final Holder<String> maneuverId;
    public final Collection<String> ids;

    public ManeuverGroup(List<Maneuver2> maneuvers, String maneuverId, Collection<String> ids) {
        this.maneuvers = maneuvers;
        this.maneuverId = Holder.of(maneuverId);
        this.ids = ids;
    }
}
