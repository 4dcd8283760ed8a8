/*
 * A runnable unit of work that also reports an integer priority, for code that orders or picks
 * tasks.
 */
package unnamed;

public interface ScheduledTask {
    void run();
    int getPriority();
}
