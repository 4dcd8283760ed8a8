// Stand-in for the Vungle ads SDK's init listener, com.vungle.ads.InitializationListener.
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError vungleError);
}
