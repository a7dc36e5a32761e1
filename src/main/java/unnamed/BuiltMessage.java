/*
 * Marker type with no members; MessageBuilder.build returns a value of it.
 */
package unnamed;

public interface BuiltMessage {
}
