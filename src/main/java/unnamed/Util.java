/*
 * Provides the device SDK level, read once when the class loads, and a helper that lists the class
 * names of extractors.
 */
package unnamed;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    // The simple class names of the extractors, joined by ", ".
    public static String join(Extractor[] extractors) {
        // For example, extractors of classes Foo and Bar give "Foo, Bar", and an empty array gives
        // an empty string.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < extractors.length; i++) {
            if (i > 0) {
                names.append(", ");
            }
            names.append(extractors[i].getClass().getSimpleName());
        }
        return names.toString();
    }
}
