/*
 * Dispatches a DispatchState to a listener, without the index DispatchTarget takes.
 */
package unnamed;

public interface Dispatcher {
    void dispatch(DispatchState state, Object listener);
}
