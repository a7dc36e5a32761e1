/*
 * Receives a changed state as one boolean value.
 */
package unnamed;

public interface StateChangeListener {
    void onStateChanged(boolean state);
}
