/*
 * Marker interface with no members, a shared type for ad responses.
 */
package unnamed;

public interface AdResponseBase {
}
