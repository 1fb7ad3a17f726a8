/*
 * Holds one alternative departure of a line as three Holder-wrapped values built from plain values
 * in the constructor, and compares and hashes instances by those three holders.
 */
package transit.response.parse.model;

import app.trip.Holder;
import app.trip.StopInfo;
import java.util.Date;
import java.util.Objects;

/** Another run of a line: when it leaves, its real-time details and its transport. */
public class AlternativeDeparture2 {
  public final Holder<Date> departureTime;
  public final Holder<StopInfo> realTimeInfo;
  public final Holder<Transport2> transport;

  public AlternativeDeparture2(Date departureTime, StopInfo realTimeInfo, Transport2 transport) {
    this.departureTime = Holder.of(departureTime);
    this.realTimeInfo = Holder.of(realTimeInfo);
    this.transport = Holder.of(transport);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AlternativeDeparture2)) return false;
    AlternativeDeparture2 that = (AlternativeDeparture2) o;
    // Equality rests on each Holder's own equals, and hashCode hashes the same three holders, so
    // the two agree as long as Holder's equals and hashCode agree.
    return departureTime.equals(that.departureTime) && realTimeInfo.equals(that.realTimeInfo)
        && transport.equals(that.transport);
  }

  @Override
  public int hashCode() {
    return Objects.hash(departureTime, realTimeInfo, transport);
  }
}
