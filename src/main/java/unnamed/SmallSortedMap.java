/*
 * Sorted map that keeps its smallest keys, at most arraySize of them, in a sorted list searched by
 * binary search, and spills larger keys into a TreeMap. Inserting into a full list pushes its last
 * entry into the overflow map. Removing from the list pulls the smallest overflow entry back, so
 * every overflow key sorts above every list key. Both parts start as shared empty collections and
 * become real ones on first write. After makeImmutable, put, remove and clear throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    /**
     * Capacity of the sorted list; keys whose insertion point reaches this value go to the
     * overflow map.
     */
    public final int arraySize;
    /**
     * Kept in ascending key order. It starts as an immutable empty list and becomes an ArrayList
     * on the first insert.
     */
    public List<SortedEntry> entryList;
    public Map<K, V> overflowEntries;
    /**
     * Descending view of the overflow TreeMap, created together with it in getOverflowMap.
     */
    public Map<K, V> overflowEntriesDescending;
    public boolean immutableFlag;
    /**
     * Created on the first entrySet call and reused after that.
     */
    public volatile EntrySetView lazyEntrySet;

    public SmallSortedMap(int arraySize, SortedMapMarker marker) {
        this.arraySize = arraySize;
        this.entryList = Collections.emptyList();
        this.overflowEntries = Collections.emptyMap();
        this.overflowEntriesDescending = Collections.emptyMap();
    }

    /**
     * Only the non-empty overflow maps are wrapped as unmodifiable; the list is not wrapped, so
     * each writing method relies on checkMutable to refuse changes.
     */
    public void makeImmutable() {
        if (!this.immutableFlag) {
            this.overflowEntries = this.overflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflowEntries);
            this.overflowEntriesDescending = this.overflowEntriesDescending.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflowEntriesDescending);
            this.immutableFlag = true;
        }
    }

    public final boolean isImmutable() {
        return this.immutableFlag;
    }

    public final int getArrayEntryCount() {
        return this.entryList.size();
    }

    public final Iterable<Map.Entry<K, V>> getOverflowEntries() {
        // An empty overflow map yields a shared empty iterable instead of the entry set of the
        // placeholder map.
        return this.overflowEntries.isEmpty() ? EmptyIterables.entries() : this.overflowEntries.entrySet();
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflowEntries.isEmpty()) {
            this.overflowEntries.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A key that is not Comparable throws ClassCastException here rather than making
        // containsKey return false.
        Comparable key = (Comparable) obj;
        return binarySearchArray((K) key) >= 0 || this.overflowEntries.containsKey(key);
    }

    @Override
    public final V put(K key, V value) {
        checkMutable();
        int index = binarySearchArray(key);
        if (index >= 0) {
            return (V) this.entryList.get(index).setValue(value);
        }
        checkMutable();
        // The shared empty placeholder list is replaced by an ArrayList with room for arraySize
        // entries the first time a key is inserted.
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList(this.arraySize);
        }
        // Example: with arraySize 4 and a key sorting after all four list entries, the search
        // returns -5, so insertionPoint is 4 and the key goes to overflow. A key already in
        // overflow always ends up here too, because overflow only holds keys above a full list.
        int insertionPoint = -(index + 1);
        if (insertionPoint >= this.arraySize) {
            return getOverflowMap().put(key, value);
        }
        // A full list hands its last, largest entry to the overflow map to make room. Example:
        // with arraySize 2, keys 10 and 20, putting 15 gives insertionPoint 1; 20 moves to the
        // overflow map and the list becomes 10, 15.
        if (this.entryList.size() == this.arraySize) {
            SortedEntry lastEntry = this.entryList.remove(this.arraySize - 1);
            ((SortedMap) getOverflowMap()).put(lastEntry.getSortKey(), lastEntry.getValue());
        }
        this.entryList.add(insertionPoint, new SortedEntry(this, key, value));
        // A newly added key returns null, since it had no previous value.
        return null;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        if (this.lazyEntrySet == null) {
            this.lazyEntrySet = new EntrySetView(this, null);
        }
        return (Set<Map.Entry<K, V>>) (Set) this.lazyEntrySet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            // Against any other Map, the AbstractMap comparison by entries is used.
            return super.equals(obj);
        }
        SmallSortedMap other = (SmallSortedMap) obj;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        int arrayEntryCount = getArrayEntryCount();
        // Equal contents can sit in lists of different lengths, for example when the two maps have
        // different arraySize, so the general entry-set comparison is used.
        if (arrayEntryCount != other.getArrayEntryCount()) {
            return entrySet().equals(other.entrySet());
        }
        for (int i = 0; i < arrayEntryCount; i++) {
            if (!getArrayEntry(i).equals(other.getArrayEntry(i))) {
                return false;
            }
        }
        // When every entry is in the list there is no overflow map to compare.
        if (arrayEntryCount != size) {
            return this.overflowEntries.equals(other.overflowEntries);
        }
        return true;
    }

    public final Map.Entry<K, V> getArrayEntry(int index) {
        return this.entryList.get(index);
    }

    @Override
    public final V get(Object obj) {
        Comparable key = (Comparable) obj;
        int index = binarySearchArray((K) key);
        if (index >= 0) {
            return (V) this.entryList.get(index).getValue();
        }
        return this.overflowEntries.get(key);
    }

    @Override
    public final int hashCode() {
        // Sums the hash codes of the list entries and adds the overflow map's hash code only when
        // it holds entries.
        int arrayEntryCount = getArrayEntryCount();
        int hash = 0;
        for (int i = 0; i < arrayEntryCount; i++) {
            hash += this.entryList.get(i).hashCode();
        }
        return this.overflowEntries.size() > 0 ? hash + this.overflowEntries.hashCode() : hash;
    }

    // Returns the index of the key in the array, or -(insertion point + 1) when it is absent.
    public final int binarySearchArray(K key) {
        // The last entry is checked first, so keys added in ascending order find their place with
        // a single comparison.
        int right = this.entryList.size() - 1;
        if (right >= 0) {
            int cmp = key.compareTo((K) this.entryList.get(right).getSortKey());
            if (cmp > 0) {
                // The key sorts after every entry. Here right is the last index, so -(right + 2)
                // encodes an insertion point equal to the list length. Example: 3 entries give -4.
                return -(right + 2);
            }
            if (cmp == 0) {
                return right;
            }
        }
        int left = 0;
        while (left <= right) {
            int mid = (left + right) / 2;
            int cmp = key.compareTo((K) this.entryList.get(mid).getSortKey());
            if (cmp < 0) {
                right = mid - 1;
            } else if (cmp <= 0) {
                return mid;
            } else {
                left = mid + 1;
            }
        }
        // Example: searching 15 in 10, 20, 30 narrows to left 1 and right 0, giving -2, which
        // encodes insertion point 1.
        return -(left + 1);
    }

    /**
     * Besides removing the entry, this refills the list. The smallest overflow entry is appended
     * at the list's end, which keeps the order because every overflow key sorts above the list
     * keys.
     */
    public final V removeArrayEntryAt(int index) {
        checkMutable();
        V removed = (V) this.entryList.remove(index).getValue();
        if (!this.overflowEntries.isEmpty()) {
            Iterator it = getOverflowMap().entrySet().iterator();
            // Iterating a TreeMap's entry set starts at its smallest key, so this is the smallest
            // overflow entry.
            Map.Entry entry = (Map.Entry) it.next();
            this.entryList.add(new SortedEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return removed;
    }

    public final SortedMap<K, V> getOverflowMap() {
        checkMutable();
        // On first use, the shared empty placeholder is replaced by a TreeMap and its descending
        // view. checkMutable above stops this from running once the map is immutable.
        if (this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowEntries = treeMap;
            this.overflowEntriesDescending = treeMap.descendingMap();
        }
        return (SortedMap) this.overflowEntries;
    }

    public final void checkMutable() {
        if (this.immutableFlag) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final V remove(Object obj) {
        checkMutable();
        Comparable key = (Comparable) obj;
        int index = binarySearchArray((K) key);
        // Keys found in the list are removed through removeArrayEntryAt so that the overflow map
        // can refill the list.
        if (index >= 0) {
            return removeArrayEntryAt(index);
        }
        // With no overflow entries, the key is absent and null is returned without touching the
        // placeholder map.
        if (this.overflowEntries.isEmpty()) {
            return null;
        }
        return this.overflowEntries.remove(key);
    }

    @Override
    public final int size() {
        return this.entryList.size() + this.overflowEntries.size();
    }

    /**
     * Static forms of instance operations and fields, each taking the map as its first argument.
     */
    public static Object removeEntryAt(SmallSortedMap map, int index) {
        return map.removeArrayEntryAt(index);
    }

    public static List entryListOf(SmallSortedMap map) {
        return map.entryList;
    }

    public static Map overflowMapOf(SmallSortedMap map) {
        return map.overflowEntries;
    }

    public static void checkMutableOf(SmallSortedMap map) {
        map.checkMutable();
    }
}
