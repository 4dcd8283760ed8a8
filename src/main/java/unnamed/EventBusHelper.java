/*
 * Null-tolerant wrappers around EventBus.getDefault(), so every caller registers, unregisters and
 * posts on the same process-wide bus.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Registration and posting on the default EventBus. Registering twice, unregistering a
 * subscriber that was never registered, or posting null is ignored.
 */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // EventBus throws when the same subscriber is registered a second time, which is why
        // isRegistered is checked first.
        if (subscriber != null && !bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
