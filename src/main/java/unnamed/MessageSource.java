/*
 * Member-less supertype of MessageBuilder.
 */
package unnamed;

public interface MessageSource {
}
