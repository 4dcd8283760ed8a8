package unnamed;

/**
 * A listener LifecycleDispatcher forwards start, stop and destroy events to; Glide's LifecycleListener under this name.
 */
public interface LifecycleListener extends com.bumptech.glide.manager.LifecycleListener {
}
