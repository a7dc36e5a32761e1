package unnamed;

import android.os.Trace;

public final class TraceUtil {
    public static void beginSection(String name) {
        // Trace sections need API level 18; on older devices both methods do nothing.
        if (ExtractorNameJoiner.sdkInt >= 18) {
            Trace.beginSection(name);
        }
    }

    public static void endSection() {
        if (ExtractorNameJoiner.sdkInt >= 18) {
            Trace.endSection();
        }
    }
}
