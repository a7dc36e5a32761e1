/*
 * A generic interface over a result type and an ad type that declares no methods.
 */
package unnamed;

public interface ResultAdapter<R, AdT> {
}
