/*
 * Returns an immutable empty iterable of map entries for any key and value types.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyIterables {
    public static <K, V> Iterable<Map.Entry<K, V>> entries() {
        return Collections.emptyList();
    }
}
