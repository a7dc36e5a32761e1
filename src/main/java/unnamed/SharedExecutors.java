/*
 * Exposes the JVM-wide ForkJoinPool common pool as a shared default Executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class SharedExecutors {
    public static final Executor defaultExecutor = ForkJoinPool.commonPool();
}
