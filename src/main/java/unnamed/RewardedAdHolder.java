/*
 * Builds the two AdMob callbacks that one rewarded ad needs and keeps them for the holder's
 * lifetime. The load callback passes a loaded ad straight to the owner. On failure it maps the
 * LoadAdError through AdErrorMapper before reporting it. The show callback forwards the reward
 * item's type and amount to the reward listener.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The AdMob callbacks of one rewarded ad: the load result goes to the ad's owner, the earned
 * reward to the reward listener.
 */
public class RewardedAdHolder {
    private final OnUserEarnedRewardListener showCallback;
    private final RewardedAdLoadCallback loadCallback;

    /**
     * rewardListener may be null, and a reward is then dropped; owner is used without a null
     * check, so it must be non-null before a load result arrives.
     */
    public RewardedAdHolder(RewardListener rewardListener, FullScreenAdListener owner) {
        showCallback = rewardItem -> {
            if (rewardListener != null) {
                rewardListener.onRewarded(rewardItem.getType(), rewardItem.getAmount());
            }
        };
        loadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                owner.onAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                owner.onAdFailedToLoad(AdErrorMapper.loadFailed(error));
            }
        };
    }

    /**
     * Both callbacks are made once in the constructor, so every getter call returns the same
     * instance.
     */
    public OnUserEarnedRewardListener getShowCallback() {
        return showCallback;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }
}
