/*
 * Generic type with no members, parameterised only by its value type.
 */
package unnamed;

public interface LazyValue<T> {
}
