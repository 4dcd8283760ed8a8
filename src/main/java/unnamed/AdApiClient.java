package unnamed;

import com.vungle.ads.internal.network.VungleApiClient;

/**
 * Another name for Vungle's network client.
 */
public class AdApiClient extends VungleApiClient {
}
