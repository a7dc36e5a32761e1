/*
 * Marker interface with no members, used as a listener type.
 */
package unnamed;

public interface ManagedListener {
}
