/*
 * Marker interface with no members; Mp4Box.accept takes one as its argument.
 */
package unnamed;

public interface BoxParent {
}
