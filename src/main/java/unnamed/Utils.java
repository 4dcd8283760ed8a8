package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.List;

public final class Utils {
    private Utils() {
    }

    /**
     * A copy of the collection that can be walked while the collection changes; null elements are left out.
     */
    public static <T> List<T> snapshot(Collection<T> other) {
        return Util.getSnapshot(other);
    }
}
