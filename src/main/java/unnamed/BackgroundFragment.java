/*
 * A fragment base class that loads a weather-dependent background image with Glide and links list
 * scrolling to a dim overlay and a background shift. The scroll listener turns RecyclerView
 * offsets into a call to onScrollProgress. That method finds and measures the dim view on first
 * use, then sets the overlay alpha and the background translation to the same clamped fraction.
 * The background and dim views are looked up from getView() when first needed and kept in fields.
 * The class also opens location or Wi-Fi settings, falling back to the general settings screen,
 * runs tasks on a shared pool and starts the billing screen.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.activity.AppBaseActivity;
import com.cynedor.radar.weatherforecast.activity.InAppBillingActivity;
import com.cynedor.radar.weatherforecast.widget.BgImageView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundFragment extends AdsFragment {
	/**
	 * Static, so every instance queues work on the same three threads.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private BgImageView backgroundImage;
	private View dimView;
	private float dimWidth;

	protected final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView rv, int dx, int dy) {
			// max is the distance that can still be scrolled; it is 0 when the content fits, and
			// onScrollProgress then does nothing.
			int max = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
			int pos = rv.computeVerticalScrollOffset();
			onScrollProgress(pos, max);
		}
	};

	private final ImageLoadCallback imageTarget = new ImageLoadCallback() {
		@Override
		public void onResourceReady(Object resource, LoadFrom loadFrom) {
			showDrawable((Drawable) resource, loadFrom);
		}

		public void showDrawable(Drawable drawable, LoadFrom from) {
			try {
				backgroundImage.setImageDrawable(drawable);
			} catch (Throwable ignored) {
			}
		}

		@Override
		public void onLoadCleared(Drawable placeholder) {
			try {
				backgroundImage.setImageDrawable(null);
			} catch (Throwable ignored) {
			}
		}
	};

	private void translateBackground(float offset) {
		BgImageView iv = backgroundImage;
		if (iv == null) return;
		iv.setImageTranslationY(offset);
	}

	private void measureDimView() {
		// A positive cached width skips the lookup and adjustView on later scroll events; while
		// the measured width is 0, both repeat on each call.
		if (dimWidth > 0) return;
		View root = getView();
		if (root == null) return;
		if (dimView == null) {
			dimView = root.findViewById(ViewIds.dimView);
		}
		updateDimView();
		if (dimView != null) dimWidth = dimView.getMeasuredWidth();
	}

	@Override
	protected boolean isInterPreloadEnabled() {
		return getBooleanFlag("INTER_PRELOAD", false);
	}

	@Override
	public void onShowStateChanged(AdPlacement p, boolean shown, List data) {
		if (shown) {
			onPlacementShown(p, data);
		} else {
			onPlacementSkipped(p, "show=false");
		}
	}

	protected void loadBackground(int iconCode, long time, String timeZone) {
		// The fragment has no view before creation or after it is destroyed, so loading silently
		// does nothing then.
		if (backgroundImage == null) {
			View root = getView();
			if (root == null) return;
			backgroundImage = (BgImageView) root.findViewById(ViewIds.ivBg);
		}
		if (backgroundImage == null) return;
		// The drawable resource is chosen from the icon code together with the time of day derived
		// from the timestamp in the given zone.
		int resId = WeatherBackgrounds.forWeather(iconCode, WeatherTextFormatter.timeOfDay(time, timeZone));
		com.bumptech.glide.Glide.with(this)
				.load(resId)
				.diskCacheStrategy(ImageCacheStrategy.STANDARD)
				.transform(new BackgroundTransform())
				.transition(ImageTransitions.create())
				.into(backgroundImage);
	}

	protected void bindBackground(WeatherInfo info) {
		if (info == null) return;
		loadBackground(info.getIconCode(), info.getTime(), info.getTimeZone());
	}

	public void runInBackground(Runnable r) {
		executor.execute(r);
	}

	protected void onScrollProgress(float offset, float max) {
		if (max <= 0) return;
		measureDimView();
		// Both fractions reduce to offset * 1.5 / max, so alpha and translation move together and
		// reach 1 at two thirds of the range; for example, with max 300 and offset 100, both are
		// 0.5, and with offset 200 or more, both are 1. A negative offset gives a negative value,
		// which is skipped.
		float div = max / 1.5f;
		float div1 = Math.min(1, offset / div);
		if (div1 >= 0) {
			setDimAlpha(div1);
		}
		float f = Math.min(1, offset / max * 1.5f);
		if (f >= 0) {
			translateBackground(f);
		}
	}

	public void openLocationSettings(int requestCode) {
		try {
			PackageManager pm = activity.getPackageManager();
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			List list = pm.queryIntentActivities(intent, 0);
			// If no activity handles the location-settings intent, the general settings screen
			// opens instead, and the result still arrives under requestCode.
			if (CollectionUtils.isEmpty(list)) {
				intent = new Intent(Settings.ACTION_SETTINGS);
			}
			startActivityForResult(intent, requestCode);
		} catch (Throwable e) {
			// Any failure, including one from starting the activity, is only printed and not
			// passed on.
			e.printStackTrace();
		}
	}

	public void openWifiSettings() {
		try {
			PackageManager pm = activity.getPackageManager();
			Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			List list = pm.queryIntentActivities(intent, 0);
			if (CollectionUtils.isEmpty(list)) {
				intent = new Intent(Settings.ACTION_SETTINGS);
			}
			startActivity(intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	protected void setDimAlpha(float f) {
		if (dimView != null) {
			dimView.setAlpha(f);
		}
	}

	protected void updateDimView() {
		adjustView(dimView, 0);
	}

	public void openPremiumPurchase() {
		// The upgrade event is logged only for an AppBaseActivity host; the billing screen is
		// started in every case.
		if (activity instanceof AppBaseActivity) {
			((AppBaseActivity) activity).logEventUpgradeToPremium();
		}
		startActivity(new Intent(activity, InAppBillingActivity.class));
	}
}
