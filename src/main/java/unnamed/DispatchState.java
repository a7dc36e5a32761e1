/*
 * Member-less state type passed through DispatchTarget and Dispatcher dispatch calls.
 */
package unnamed;

public interface DispatchState {
}
