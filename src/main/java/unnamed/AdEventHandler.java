/*
 * Callback pair: one method for a failure, one receiving the resulting AdResponse.
 */
package unnamed;

public interface AdEventHandler {
    void handleFailure();

    void handleResponse(AdResponse response);
}
