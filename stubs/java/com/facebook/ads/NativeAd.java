// Stand-in for the Facebook Audience Network SDK's native ad, com.facebook.ads.NativeAd.
package com.facebook.ads;

public class NativeAd extends NativeAdBase {
}
