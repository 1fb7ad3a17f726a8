/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): where the key service is found. */
package b.e.c.f;

public class a {
    public static final Object a = "keys";
}
