/*
 * Builds event objects that carry no data, so a receiver learns only that the event was posted.
 */
package unnamed;

/**
 * Posted on the EventBus when the weather service starts (or is asked to), so the main screen can
 * answer with the location it shows.
 */
public class ServiceCreatedEvent {

    private ServiceCreatedEvent() {
    }

    /**
     * @param created true when the service was created (every poster passes true)
     */
    public static ServiceCreatedEvent of(boolean created) {
        // Each call creates a new instance with no fields set.
        return new ServiceCreatedEvent();
    }
}
