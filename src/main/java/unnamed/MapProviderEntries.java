package unnamed;

/**
 * Collects the entries of a provider map; nothing here adds any yet.
 */
public final class MapProviderEntries<K, V> {
    public final int expectedSize;

    public MapProviderEntries(int expectedSize, Object marker) {
        this.expectedSize = expectedSize;
    }
}
