package unnamed;

import java.util.concurrent.Executor;

/**
 * A value paired with the executor its callbacks run on.
 */
public final class ExecutorBinding<T> {
    public final T value;
    public final Executor executor;

    public ExecutorBinding(T value, Executor executor) {
        this.value = value;
        this.executor = executor;
    }
}
