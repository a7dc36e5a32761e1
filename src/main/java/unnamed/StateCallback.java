/*
 * A callback with no arguments for reacting to a change of state.
 */
package unnamed;

public interface StateCallback {
    void handleStateChange();
}
