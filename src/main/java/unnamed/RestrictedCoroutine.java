/*
 * Base for continuations that may only run in the empty coroutine context. getContext always
 * reports that context, and the constructor rejects a parent continuation carrying any other one.
 */
package unnamed;

public abstract class RestrictedCoroutine extends BaseContinuation {
    @Override
    public ContextElements getContext() {
        return EmptyContext.INSTANCE;
    }

    public RestrictedCoroutine(ContinuationHandle<Object> continuation) {
        super(continuation);
        // A null continuation is accepted; only a non-null one whose context differs throws.
        if (!(continuation == null || continuation.getContext() == EmptyContext.INSTANCE)) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }
}
