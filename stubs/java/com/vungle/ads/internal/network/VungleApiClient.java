// Stand-in for the Vungle ads SDK's network client, com.vungle.ads.internal.network.VungleApiClient:
// debug uploads (sendAdMarkup) are dropped.
package com.vungle.ads.internal.network;

public class VungleApiClient {

    public void sendAdMarkup(String adm, String endpoint) {
    }
}
