/*
 * Wraps android.os.Trace so that both calls do nothing below API level 18, where Trace is
 * unavailable. Begin and end calls must still pair up on the same thread.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

public final class TraceUtil {
    public static void beginSection(String name) {
        if (Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(name);
        }
    }

    public static void endSection() {
        if (Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }
}
