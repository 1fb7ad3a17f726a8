/*
 * Static holders for the application context and shared preferences. sharedPrefs must be assigned
 * before either helper runs. removePref applies its edit asynchronously.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class Prefs
{
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static SharedPreferences sharedPrefs;

    public static boolean readFlag(String name, boolean defVal)
    {
        return sharedPrefs.getBoolean(name, defVal);
    }

    public static void removePref(String name)
    {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.remove(name);
        editor.apply();
    }
}
