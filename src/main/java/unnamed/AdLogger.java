/*
 * Logs an ad error code and throwable at warning level, tag Ads.
 */
package unnamed;

import android.util.Log;

public final class AdLogger {
    public static void log(int errorCode, Throwable throwable, String where) {
        Log.w("Ads", where + ": error code " + errorCode, throwable);
    }
}
