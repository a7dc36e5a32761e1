package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Holds a map of K to V2 (providers of V) as a read-only view.
 */
public abstract class MapFactoryBase<K, V, V2> {
    public final Map<K, V2> map;

    public MapFactoryBase(Map<K, V2> map) {
        this.map = Collections.unmodifiableMap(map);
    }

    public final Map<K, V2> getMap() {
        return this.map;
    }
}
