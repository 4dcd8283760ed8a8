/*
 * Starts a WeatherApiServer before the guarded tests and publishes its port in the system property
 * named by WeatherStore.PORT_PROPERTY, then clears that property and stops the server after them.
 */
package weatherapi;

import org.junit.rules.ExternalResource;

import unnamed.WeatherStore;

/**
 * Runs the weather service's stand-in for a test class and points the app's WeatherStore at it.
 */
public class WeatherApiRule extends ExternalResource {
    private WeatherApiServer server;

    @Override
    protected void before() throws Throwable {
        server = WeatherApiServer.start();
        System.setProperty(WeatherStore.PORT_PROPERTY, String.valueOf(server.getPort()));
    }

    @Override
    protected void after() {
        System.clearProperty(WeatherStore.PORT_PROPERTY);
        server.stop();
    }

    public WeatherApiServer server() {
        return server;
    }
}
