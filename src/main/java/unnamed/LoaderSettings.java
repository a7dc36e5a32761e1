/*
 * Marker interface with no members, used as a settings type.
 */
package unnamed;

public interface LoaderSettings {
}
