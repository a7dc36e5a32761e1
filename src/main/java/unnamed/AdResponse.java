package unnamed;

/**
 * A loaded ad; listeners for its events are attached through its callback registry.
 */
public class AdResponse {
    public final AdCallbackRegistry callbackRegistry = new AdCallbackRegistry();

    public AdCallbackRegistry getCallbackRegistry() {
        return this.callbackRegistry;
    }
}
