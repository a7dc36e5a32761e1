package unnamed;

/**
 * Outcome of an asynchronous ad load.
 */
public interface AdLoadCallback {
    void onFailure(Throwable throwable);

    void onSuccess(Object result);
}
