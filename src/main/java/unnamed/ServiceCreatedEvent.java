package unnamed;

/**
 * Posted on the EventBus when the weather service starts (or is asked to), so the main screen can
 * answer with the location it shows.
 */
public class ServiceCreatedEvent {
    private final boolean created;

    private ServiceCreatedEvent(boolean created) {
        this.created = created;
    }

    public static ServiceCreatedEvent of(boolean created) {
        return new ServiceCreatedEvent(created);
    }

    public boolean isCreated() {
        return created;
    }
}
