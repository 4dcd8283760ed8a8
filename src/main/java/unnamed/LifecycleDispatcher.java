/*
 * Forwards onStart, onStop and onDestroy to every registered LifecycleListener, and is itself a
 * listener, so it can stand wherever one listener is expected. Registrations sit in a set backed
 * by a WeakHashMap, so the calls come in no set order, and a listener held nowhere else can drop
 * out.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements LifecycleListener {
    // Weakly held so that tracked listeners can still be garbage collected
    private final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    public void clearListeners() {
        listeners.clear();
    }

    public List<LifecycleListener> getListeners() {
        return Util.getSnapshot(listeners);
    }

    public void addListener(LifecycleListener listener) {
        // Adding a listener already in the set changes nothing, so it still gets one call per
        // event.
        listeners.add(listener);
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        for (LifecycleListener listener : Util.getSnapshot(listeners)) {
            listener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleListener listener : Util.getSnapshot(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleListener listener : Util.getSnapshot(listeners)) {
            listener.onStop();
        }
    }
}
