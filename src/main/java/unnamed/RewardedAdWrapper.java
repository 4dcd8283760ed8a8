/*
 * Loads and shows rewarded ads through Google Mobile Ads, sending both the load and the show
 * callbacks to a RewardedAdHolder built from the reward listener. show needs an ad that has
 * already loaded; without one, it reports a not-loaded error to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdWrapper extends BaseAdLoader implements FullScreenAdListener {

	public RewardedAdWrapper(Context ctx, AdSettings settings, AdUnitInfo desc, AdEventTracker tracker, RewardListener cb) {
		super(ctx, desc, settings, tracker);
		holder = new RewardedAdHolder(cb, this);
	}

	@Override
	public void show(Activity activity) {
		if (ad != null) {
			RewardedAd rewardedAd = (RewardedAd) ad;
			rewardedAd.show(activity, ((RewardedAdHolder) holder).getShowCallback());
		}
		else {
			listener.handleError(AdErrorMapper.notLoaded(placement));
		}
	}

	@Override
	protected void loadAd(AdRequest request, FullScreenAdLoadCallback cb) {
		// Load results go to the holder's load callback rather than to the cb argument.
		RewardedAd.load(context, placement.getAdUnitId(), request,
				((RewardedAdHolder) holder).getLoadCallback());
	}
}
