/*
 * Runs the onboarding pager, which stays locked against swiping until the intro native ad loads or
 * fails, and then leads on to the main flow. onCreate uses an A/B flag to decide whether two
 * full-screen native ad pages join the three intro layouts, and the page listener hides the dots
 * and ad container on those pages. goToNextPage advances one page. On the last page it shows an
 * interstitial whose close calls openMain, which starts the right next screen and finishes. Back
 * moves one page back.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoadListener;
import unnamed.LayoutIds;
import unnamed.LocationRepository;
import unnamed.OnboardBinding;
import unnamed.AdPlatform;
import unnamed.NativeAdFragment;
import unnamed.IntentUtils;
import unnamed.OnboardFragment;
import unnamed.AdUnitIds;

public class OnboardActivity extends AppBaseActivity {

    private OnboardPagerAdapter pagerAdapter;
    private OnboardBinding binding;
    /**
     * Read from the EXTRA_AD_SHOWED intent extra. When leaving the last page, true picks
     * showInterstitialAd and false picks showForceInterstitialAd.
     */
    private boolean adShowed = false;
    /**
     * Must be set before OnboardPagerAdapter is built, since its constructor reads it to add the
     * ad pages.
     */
    private boolean fullNativeAdEnabled = false;
    private boolean introAdReady = false;
    /**
     * Updated by onPageSelected and read by goToNextPage and the scroll-state handler.
     */
    private int currentPage = 0;

    private void goToPreviousPage() {
        final int thisPage = binding.viewPager.getCurrentItem();
        final int previousPage = thisPage - 1;
        // On the first page, back does nothing here.
        if (previousPage >= 0) {
            binding.viewPager.setCurrentItem(previousPage);
        }
    }

    /**
     * Forwards the launch intent's action, fm_data bundle and city to the next screen, then
     * finishes this activity.
     */
    final void openMain() {
        setIntroScreen();
        final Intent intent = getIntent();
        final String action = intent != null ? intent.getAction() : null;
        final Bundle data = intent != null ? intent.getBundleExtra("fm_data") : null;
        final LocationCity city = intent != null ? IntentUtils.getParcelableExtra(intent, "LOCATION_CITY", LocationCity.class) : null;
        // With no saved location yet, the first-location screen comes first and opens the main screen.
        startActivity(new Intent(this, city == null && LocationRepository.INSTANCE.isEmpty()
                ? LocationWeatherActivity.class : MainActivity.class)
                .setAction(action)
                .putExtra("fm_data", data)
                .putExtra("LOCATION_CITY", city));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OnboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adShowed = getIntent().getBooleanExtra("EXTRA_AD_SHOWED", false);
        // Both conditions must hold: isRemoveShimmer must be false and the
        // INTRO_SCREEN_FULL_NATIVE flag, which defaults to false, must be true.
        fullNativeAdEnabled = !isRemoveShimmer() && getAbTesting("INTRO_SCREEN_FULL_NATIVE", false);
        pagerAdapter = new OnboardPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Swiping stays locked until nativeAdListener reports a load or an error.
        binding.viewPager.setSwipeLocked(true);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.dotsIndicator.setDotsClickable(false);
        binding.dotsIndicator.setViewPager(binding.viewPager);
        displayNativeMediumAdToView(binding.adContainer, buildNativeMediumStyle(AdUnitIds.INTRO_NATIVE), nativeAdListener);
        setBackPressedAction(this::goToPreviousPage);
    }

    public boolean getIntroAdReady() {
        return introAdReady;
    }

    public void goToNextPage() {
        // E.g. with the ad pages there are five pages, so only page 4 counts as last; without
        // them, page 2 is last.
        if (pagerAdapter.isLastPage(currentPage)) {
            final MainOpenAdListener returnListener = new MainOpenAdListener(this);
            if (adShowed) {
                showInterstitialAd(returnListener);
            } else {
                showForceInterstitialAd(returnListener);
            }
        } else {
            binding.viewPager.setCurrentItem(currentPage + 1);
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int pageNo) {
            currentPage = pageNo;
            // Visibility only changes when ad pages exist; otherwise the dots and ad container
            // stay as laid out.
            if (fullNativeAdEnabled) {
                final boolean isNativePage = pagerAdapter.isNativeAdPage(pageNo);
                setVisibility(binding.dotsIndicator, isNativePage ? View.GONE : View.VISIBLE);
                setVisibility(binding.adContainer, isNativePage ? View.GONE : View.VISIBLE);
            }
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (fullNativeAdEnabled) {
                // Dots show only when the pager is idle on a non-ad page, so they hide during
                // every drag or settle.
                final boolean showDots = state == ViewPager.SCROLL_STATE_IDLE && !pagerAdapter.isNativeAdPage(currentPage);
                setVisibility(binding.dotsIndicator, showDots ? View.VISIBLE : View.GONE);
            }
        }
    };

    private class OnboardPagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<Integer> layoutIds;

        OnboardPagerAdapter(FragmentManager fm) {
            super(fm);
            // Starts with three layouts. Inserting at 1 and then at 3 gives [layout 1, ad, layout
            // 2, ad, layout 3], so the ad pages are 1 and 3.
            layoutIds = new ArrayList<>();
            layoutIds.add(LayoutIds.onboard_layout_1);
            layoutIds.add(LayoutIds.onboard_layout_2);
            layoutIds.add(LayoutIds.onboard_layout_3);
            if (fullNativeAdEnabled) {
                layoutIds.add(1, LayoutIds.app_fragment_full_native_ad);
                layoutIds.add(3, LayoutIds.app_fragment_full_native_ad);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Ad pages get a NativeAdFragment; every other page gets an OnboardFragment for its
            // layout.
            if (isNativeAdPage(position)) {
                return new NativeAdFragment();
            }
            return OnboardFragment.newInstance(layoutIds.get(position));
        }

        boolean isNativeAdPage(int position) {
            // The Integer from the list is unboxed and compared by value with the layout id.
            return layoutIds.get(position) == LayoutIds.app_fragment_full_native_ad;
        }

        boolean isLastPage(int position) {
            return position == getCount() - 1;
        }

        @Override
        public int getCount() {
            return layoutIds.size();
        }
    }

    private final AdLoadListener nativeAdListener = new AdLoadListener() {
        private void notifyAdReady() {
            // Both success and error end here, so the intro unlocks whether or not an ad was
            // shown; the work is posted to the UI thread.
            postSync(() -> enableIntro());
        }

        private void enableIntro() {
            introAdReady = true;
            binding.dotsIndicator.setDotsClickable(true);
            binding.viewPager.setSwipeLocked(false);
            // Only the first fragment the FragmentManager lists is told to show its ad, and only
            // if it is an OnboardFragment.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            Fragment fragment = fragments.isEmpty() ? null : fragments.get(0);
            if (fragment instanceof OnboardFragment) {
                ((OnboardFragment) fragment).setAdVisible(true);
            }
        }

        @Override
        public void onNAdLoaded(AdPlatform platform, ViewGroup container, Object ad) {
            notifyAdReady();
        }

        @Override
        public void onNAdError(AdPlatform platform, ViewGroup container, String error) {
            notifyAdReady();
        }
    };
}
