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

/**
 * Sorted map that keeps up to arraySize of the smallest keys in a sorted list, found by binary
 * search, and all larger keys in a TreeMap overflow. Every list key sorts below every overflow
 * key, and overflow is non-empty only while the list is full.
 */
public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public final int arraySize;
    public List<SortedEntry> entryList;
    public Map<K, V> overflowEntries;
    public Map<K, V> overflowEntriesDescending;
    public boolean immutableFlag;
    public volatile EntrySetView lazyEntrySet;

    /**
     * Starts on shared empty collections; real storage is created on the first put.
     */
    public SmallSortedMap(int arraySize, FieldSortedMap marker) {
        this.arraySize = arraySize;
        this.entryList = Collections.emptyList();
        this.overflowEntries = Collections.emptyMap();
        this.overflowEntriesDescending = Collections.emptyMap();
    }

    /**
     * After this, every mutating call throws UnsupportedOperationException. The list itself is not
     * wrapped, so checkMutable is what keeps it unchanged. Repeated calls do nothing.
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
        // The key is cast to Comparable, so an argument that is not Comparable throws
        // ClassCastException.
        Comparable comparable = (Comparable) obj;
        return binarySearchArray((K) comparable) >= 0 || this.overflowEntries.containsKey(comparable);
    }

    @Override
    public final V put(K comparable, V value) {
        checkMutable();
        // A key already in the list keeps its slot; only its value is replaced.
        int binarySearchArray = binarySearchArray(comparable);
        if (binarySearchArray >= 0) {
            return (V) this.entryList.get(binarySearchArray).setValue(value);
        }
        checkMutable();
        // Swaps the shared empty list for a real one sized to arraySize on first insert.
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList(this.arraySize);
        }
        // Example: with arraySize 4 and a key sorting after all four list entries, the search
        // returns -5, so i is 4 and the key goes to overflow. A key already in overflow always
        // ends up here too, because overflow only holds keys above a full list.
        int i = -(binarySearchArray + 1);
        if (i >= this.arraySize) {
            return getOverflowMap().put(comparable, value);
        }
        int size = this.entryList.size();
        int i2 = this.arraySize;
        // A full list moves its largest entry to overflow before the new key takes its place,
        // which keeps list keys below overflow keys.
        if (size == i2) {
            SortedEntry remove = this.entryList.remove(i2 - 1);
            ((SortedMap) getOverflowMap()).put(remove.getSortKey(), remove.getValue());
        }
        this.entryList.add(i, new SortedEntry(this, comparable, value));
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
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        // With equal list counts, both lists are sorted, so entries can be compared by position;
        // otherwise the entry sets are compared.
        int arrayEntryCount = getArrayEntryCount();
        if (arrayEntryCount != smallSortedMap.getArrayEntryCount()) {
            return entrySet().equals(smallSortedMap.entrySet());
        }
        for (int i = 0; i < arrayEntryCount; i++) {
            if (!getArrayEntry(i).equals(smallSortedMap.getArrayEntry(i))) {
                return false;
            }
        }
        if (arrayEntryCount != size) {
            return this.overflowEntries.equals(smallSortedMap.overflowEntries);
        }
        return true;
    }

    public final Map.Entry<K, V> getArrayEntry(int i) {
        return this.entryList.get(i);
    }

    @Override
    public final V get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int binarySearchArray = binarySearchArray((K) comparable);
        if (binarySearchArray >= 0) {
            return (V) this.entryList.get(binarySearchArray).getValue();
        }
        return this.overflowEntries.get(comparable);
    }

    @Override
    public final int hashCode() {
        // Sums entry hashes as the Map contract requires, so equal maps hash the same however
        // their keys are split between list and overflow.
        int arrayEntryCount = getArrayEntryCount();
        int i = 0;
        for (int i2 = 0; i2 < arrayEntryCount; i2++) {
            i += this.entryList.get(i2).hashCode();
        }
        return this.overflowEntries.size() > 0 ? i + this.overflowEntries.hashCode() : i;
    }

    // Returns the index of the key in the array, or -(insertion point + 1) when it is absent.
    public final int binarySearchArray(K k) {
        // The last entry is checked first, so keys added in ascending order cost one comparison.
        int size = this.entryList.size() - 1;
        if (size >= 0) {
            int compareTo = k.compareTo((K) this.entryList.get(size).getSortKey());
            if (compareTo > 0) {
                // The key sorts after every entry. Here size is the last index, so -(size + 2)
                // encodes an insertion point equal to the list length. Example: 3 entries give -4.
                return -(size + 2);
            }
            if (compareTo == 0) {
                return size;
            }
        }
        int i = 0;
        while (i <= size) {
            int i2 = (i + size) / 2;
            int compareTo2 = k.compareTo((K) this.entryList.get(i2).getSortKey());
            if (compareTo2 < 0) {
                size = i2 - 1;
            } else if (compareTo2 <= 0) {
                return i2;
            } else {
                i = i2 + 1;
            }
        }
        // On an empty list this returns -1, meaning insertion point 0.
        return -(i + 1);
    }

    public final V removeArrayEntryAt(int i) {
        checkMutable();
        V v = (V) this.entryList.remove(i).getValue();
        // Refills the freed slot with the smallest overflow entry so the list stays full while
        // overflow has entries. That key sorts above every list key, so appending keeps the order.
        if (!this.overflowEntries.isEmpty()) {
            Iterator it = getOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entryList.add(new SortedEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return v;
    }

    public final SortedMap<K, V> getOverflowMap() {
        checkMutable();
        // Replaces the shared empty map with a TreeMap on first need and keeps the descending view
        // in step. It also requires the map to be mutable.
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
        Comparable comparable = (Comparable) obj;
        int binarySearchArray = binarySearchArray((K) comparable);
        if (binarySearchArray >= 0) {
            return removeArrayEntryAt(binarySearchArray);
        }
        if (this.overflowEntries.isEmpty()) {
            return null;
        }
        return this.overflowEntries.remove(comparable);
    }

    @Override
    public final int size() {
        return this.entryList.size() + this.overflowEntries.size();
    }

    public static Object removeEntryAt(SmallSortedMap smallSortedMap, int i) {
        return smallSortedMap.removeArrayEntryAt(i);
    }

    public static List entryListOf(SmallSortedMap smallSortedMap) {
        return smallSortedMap.entryList;
    }

    public static Map overflowMapOf(SmallSortedMap smallSortedMap) {
        return smallSortedMap.overflowEntries;
    }

    public static void checkMutableOf(SmallSortedMap smallSortedMap) {
        smallSortedMap.checkMutable();
    }
}
