package unnamed;

/**
 * A continuation that resumes another, its completion, when it finishes.
 */
public abstract class BaseContinuation implements ContinuationHandle<Object> {
    public final ContinuationHandle<Object> completion;

    public BaseContinuation(ContinuationHandle<Object> completion) {
        this.completion = completion;
    }
}
