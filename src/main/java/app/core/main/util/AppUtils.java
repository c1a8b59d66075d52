/*
 * Shared state: the preferences handle, which the launcher sets in onCreate, and the server clock
 * offset, which resetData puts back to zero.
 */
package app.core.main.util;

import android.content.SharedPreferences;

public class AppUtils {
    public static long timeOffset = 0; // server time less this device's, ms
    public static SharedPreferences prefs;

    /**
     * apply writes asynchronously, and prefs must already be set or this call throws.
     */
    public static void removePref(String key) {
        prefs.edit().remove(key).apply();
    }

    public static void resetData() {
        timeOffset = 0;
    }
}
