/*
 * Marks a typed function with four parameter types and a result type; it adds no methods of its
 * own.
 */
package unnamed;

public interface MultiArgFunction<P1, P2, P3, P4, R> extends TypedFunction<R> {
}
