package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one loaded ad: any number of event listeners and one ad listener.
 */
public final class AdCallbackRegistry {
    public final List<Object> listeners = new ArrayList<>();
    public Object adListener;

    public synchronized void register(Object listener) {
        this.listeners.add(listener);
    }

    public synchronized void setAdListener(Object listener) {
        this.adListener = listener;
    }
}
