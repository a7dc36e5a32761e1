/*
 * Final class with no members, passed with bytes to MessageBuilder.mergeFrom.
 */
package unnamed;

public final class ParseOptions {
}
