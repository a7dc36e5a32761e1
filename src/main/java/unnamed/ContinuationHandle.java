/*
 * A continuation exposes only its context elements, through the getContext method.
 */
package unnamed;

public interface ContinuationHandle<T> {
    ContextElements getContext();
}
