/*
 * Static factories for the two TaskExecutor kinds; each call builds a new executor instance.
 */
package unnamed;

public abstract class ExecutorProviders {

  static TaskExecutor mainExecutor() {
    return new MainTaskExecutor();
  }

  static TaskExecutor ioExecutor() {
    return new IoTaskExecutor();
  }
}
