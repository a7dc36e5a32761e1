/*
 * Member-less type returned by ContinuationHandle.getContext; EmptyContext implements it.
 */
package unnamed;

public interface ContextElements {
}
