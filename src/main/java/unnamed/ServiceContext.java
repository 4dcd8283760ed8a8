/*
 * Bundles an Android context with two task executors for a service to run with. The constructor
 * only stores them, and the two executors are told apart only by their position.
 */
package unnamed;

import android.content.Context;

/**
 * What a service runs with: a context and two executors, in the order ServiceFactory passes them.
 */
public class ServiceContext {
    private final Context context;
    private final TaskExecutor firstExecutor;
    private final TaskExecutor secondExecutor;

    public ServiceContext(Context context, TaskExecutor firstExecutor, TaskExecutor secondExecutor) {
        this.context = context;
        this.firstExecutor = firstExecutor;
        this.secondExecutor = secondExecutor;
    }
}
