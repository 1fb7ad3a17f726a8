/* Stand-in for the HERE SDK's analytics sink (an analytics service, not rebuilt): events are dropped. */
package com.nokia.maps;

import android.os.Bundle;

public class r {
    public void a(String event, Bundle values) {}
}
