package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs tasks on a given kind of thread.
 */
public interface TaskExecutor extends Executor {
}
