package unnamed;

/**
 * Marker argument of the SmallSortedMap and EntrySetView constructors; callers pass null.
 */
public final class SortedMapMarker {
}
