/*
 * Keeps one process-wide flag telling whether the weather service is running; the service's
 * lifecycle sets it and others read it.
 */
package com.cynedor.radar.weatherforecast.services;

/**
 * Whether the weather service runs in this process.
 */
public final class ServiceState {
    private static volatile boolean running;

    private ServiceState() {
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Package-private, so only code in this package can change the flag.
     */
    static void setRunning(boolean isRunning) {
        running = isRunning;
    }
}
