package unnamed;

/**
 * Marker argument of the TreeIterator constructor; callers pass null.
 */
public final class TreeIteratorMarker {
}
