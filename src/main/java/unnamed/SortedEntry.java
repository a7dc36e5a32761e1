package unnamed;

import java.util.Map;

/**
 * An entry of a SmallSortedMap's sorted list. Setting its value goes through the map's mutability
 * check.
 */
public final class SortedEntry<K extends Comparable<K>, V> implements Map.Entry<K, V> {
    public final SmallSortedMap map;
    public final K key;
    public V value;

    public SortedEntry(SmallSortedMap map, K key, V value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    public K getSortKey() {
        return this.key;
    }

    @Override
    public K getKey() {
        return this.key;
    }

    @Override
    public V getValue() {
        return this.value;
    }

    @Override
    public V setValue(V value) {
        SmallSortedMap.checkMutableOf(this.map);
        V old = this.value;
        this.value = value;
        return old;
    }

    // Equal to any Map.Entry with an equal key and value, and hashed the same way, as Map.Entry
    // requires.
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) obj;
        return same(this.key, other.getKey()) && same(this.value, other.getValue());
    }

    @Override
    public int hashCode() {
        return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value == null ? 0 : this.value.hashCode());
    }

    public static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
