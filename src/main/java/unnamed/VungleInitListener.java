package unnamed;

import com.vungle.ads.InitializationListener;

/**
 * Another name for Vungle's com.vungle.ads.InitializationListener.
 */
public interface VungleInitListener extends InitializationListener {
}
