/*
 * Supplies the Application held by ApplicationModule as an injectable Provider, failing through
 * ProvisionChecks if the module returns null.
 */
package unnamed;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider<Application> {
  private final ApplicationModule module;

  public ApplicationProvider(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationProvider create(ApplicationModule module) {
    return new ApplicationProvider(module);
  }

  /**
   * Static so generated code can get the value without building a provider; get() simply delegates
   * here on each call.
   */
  public static Application provideApplication(ApplicationModule instance) {
    return (Application) ProvisionChecks.checkNotNull(instance.getApplication());
  }
}
