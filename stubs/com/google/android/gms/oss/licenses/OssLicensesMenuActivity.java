/*
 * Stand-in for Google Play services' OssLicensesMenuActivity (not served by Maven Central): a
 * screen titled with the caller's text that lists the open-source libraries the app ships.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
    /** The screen's title, set by the caller before it starts this activity. */
    public static String q;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (q != null) setTitle(q);
        TextView list = new TextView(this);
        list.setText("AndroidX, Material Components, Kotlin, kotlinx.coroutines, Koin, Retrofit, OkHttp, Gson, "
                + "ORMLite, EventBus, Stetho, App Center, android-segmented");
        setContentView(list);
    }
}
