// Stand-in for the Facebook Audience Network SDK's native banner ad, com.facebook.ads.NativeBannerAd.
package com.facebook.ads;

public class NativeBannerAd extends NativeAdBase {
}
