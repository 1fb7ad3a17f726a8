/* Stand-in for the HERE location-services client, which ships only inside the HERE SDK under these names (not obtainable): a plug-in that adds to the bind request. */
package b.e.c.a;

import android.content.Context;
import android.os.Bundle;

public interface b_2 {
    void a(Context context, Bundle bindExtras);
}
