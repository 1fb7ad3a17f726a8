/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): degrees per metre: a = of longitude, b = of latitude. */
package b.e.c.h.b;

public class j {
    public double a, b;
}
