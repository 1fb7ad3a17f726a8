/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): a registered request and its listeners. */
package b.e.c.e.i;

import java.util.ArrayList;
import java.util.List;

public class f {
    public final b.e.c.e.b_2 request;
    public final List<b.e.c.e.g.a.d.a_2> listeners = new ArrayList<>();
    public f(b.e.c.e.b_2 request, Object handler) { this.request = request; }
}
