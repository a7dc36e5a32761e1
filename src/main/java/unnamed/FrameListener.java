/*
 * Callback told, with no arguments, that a new frame is available.
 */
package unnamed;

public interface FrameListener {
    void onFrameAvailable();
}
