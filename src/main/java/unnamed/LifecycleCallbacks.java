package unnamed;

/**
 * Receives the start, stop and destroy events of a lifecycle; Glide's LifecycleListener under this name.
 */
public interface LifecycleCallbacks extends com.bumptech.glide.manager.LifecycleListener {
}
