/*
 * Callback receiving an app event's name and its string data, both as strings.
 */
package unnamed;

public interface AppEventListener {
    void onAppEvent(String name, String data);
}
