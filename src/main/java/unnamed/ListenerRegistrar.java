/*
 * Declares a single method through which a managed listener is handed over for registration.
 */
package unnamed;

public interface ListenerRegistrar {
    void register(ManagedListener listener);
}
