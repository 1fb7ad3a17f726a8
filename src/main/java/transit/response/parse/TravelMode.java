package transit.response.parse;

/** The way a section is travelled, with the numeric code the transit responses use. */
public enum TravelMode {
  TRAIN_HIGH_SPEED(0),
  TRAIN_INTERCITY(1),
  TRAIN_INTERREGIONAL_AND_FAST(2),
  TRAIN_REGIONAL_AND_OTHER(3),
  TRAIN_CITY(4),
  BUS(5),
  WATER_BOAT_OR_FERRYS(6),
  RAIL_UNDEGROUND_OR_SUBWAY(7),
  RAIL_TRAM(8),
  ORDERED_SERVICES_OR_TAXI(9),
  RAIL_INCLINED(10),
  AERIAL(11),
  BUS_RAPID(12),
  RAIL_MONORAIL(13),
  FLIGHT(14),
  WALK(20),
  UNKNOWN(-1);

  public final int code;

  TravelMode(int code) {
    this.code = code;
  }

  /** The mode with this code, or null for an unknown code. */
  public static TravelMode fromCode(int code) {
    for (TravelMode mode : values()) {
      if (mode.code == code) {
        return mode;
      }
    }
    return null;
  }
}
