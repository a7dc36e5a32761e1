/*
 * Eager singleton that writes verbose messages to Logcat under the FirebaseCrashlytics tag.
 */
package unnamed;

import android.util.Log;

public final class CrashLog {
    public static final CrashLog instance = new CrashLog();

    public static CrashLog getInstance() {
        return instance;
    }

    public void verbose(String message) {
        Log.v("FirebaseCrashlytics", message);
    }
}
