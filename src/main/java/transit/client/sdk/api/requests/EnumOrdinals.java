package transit.client.sdk.api.requests;

/** Maps the response codes, which start at 1, to the ordinals of the public enums. */
public final class EnumOrdinals {
  private EnumOrdinals() {}

  public static int ordinalOf(int code) {
    return code - 1;
  }
}
