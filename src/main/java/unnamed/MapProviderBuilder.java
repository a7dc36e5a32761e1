/*
 * Holds a map from keys to value providers, which is given to the base class at construction.
 * build() returns that map through the base class getMap().
 */
package unnamed;

import java.util.Map;

public final class MapProviderBuilder<K, V> extends MapFactoryBase<K, V, ValueProvider<V>> implements LazyValue<Map<K, ValueProvider<V>>> {
    public MapProviderBuilder(Map<K, ValueProvider<V>> realMap, ConstructorToken marker) {
        super(realMap);
    }

    public static <K, V> MapProviderEntries<K, V> builderWithExpectedSize(int size) {
        return new MapProviderEntries<>(1, null);
    }

    public final Map<K, ValueProvider<V>> build() {
        return getMap();
    }
}
