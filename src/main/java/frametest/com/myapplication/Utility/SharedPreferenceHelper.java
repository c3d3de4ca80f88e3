/*
 * Static wrappers that read and write booleans and ints in one private preference file named
 * PREF_FILE. Each call fetches that file again from the context it is given.
 */
package frametest.com.myapplication.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flags and counters kept across launches in the app's preference file.
 */
public class SharedPreferenceHelper {
    private static final String PREF_FILE = "FrameTest";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        // apply() writes to disk in the background, but a getter called right after already sees
        // the new value.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defValue) {
        // Returns defValue when the key has never been stored.
        return preferences(context).getBoolean(key, defValue);
    }

    public static void setSharedPreferenceInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getSharedPreferenceInt(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }
}
