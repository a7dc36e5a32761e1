package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Entry set of a SmallSortedMap: the sorted list first, then the overflow map in key order.
 * Removing through the iterator removes from the map.
 */
public final class EntrySetView<K extends Comparable<K>, V> extends AbstractSet<Map.Entry<K, V>> {
    public final SmallSortedMap<K, V> map;

    public EntrySetView(SmallSortedMap<K, V> map, SortedMapMarker marker) {
        this.map = map;
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new Iterator<Map.Entry<K, V>>() {
            // Index in the list of the last entry returned; past the list, the overflow iterator runs.
            int pos = -1;
            boolean canRemove;
            Iterator<Map.Entry<K, V>> overflow;

            Iterator<Map.Entry<K, V>> overflow() {
                if (this.overflow == null) {
                    this.overflow = SmallSortedMap.overflowMapOf(map).entrySet().iterator();
                }
                return this.overflow;
            }

            @Override
            public boolean hasNext() {
                return this.pos + 1 < list().size() || (!SmallSortedMap.overflowMapOf(map).isEmpty() && overflow().hasNext());
            }

            @Override
            public Map.Entry<K, V> next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                this.canRemove = true;
                if (++this.pos < list().size()) {
                    return list().get(this.pos);
                }
                return overflow().next();
            }

            @Override
            public void remove() {
                if (!this.canRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                }
                this.canRemove = false;
                SmallSortedMap.checkMutableOf(map);
                // Removing from the list pulls the smallest overflow entry into the list's end, where
                // the next call to next() finds it; an overflow iterator made before that is stale.
                if (this.pos < list().size()) {
                    SmallSortedMap.removeEntryAt(map, this.pos--);
                    this.overflow = null;
                } else {
                    overflow().remove();
                }
            }

            List<Map.Entry<K, V>> list() {
                return SmallSortedMap.entryListOf(map);
            }
        };
    }
}
