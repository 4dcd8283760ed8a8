/*
 * Sends every task to one cached thread pool, which starts a new thread when none is idle and has
 * no upper bound on threads.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs each task on a background thread named "io-th-N", reusing idle threads.
 */
public class IoTaskExecutor implements TaskExecutor {
    private final Executor executor = Executors.newCachedThreadPool(new NamedThreadFactory("io"));

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
