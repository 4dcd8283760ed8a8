// Stand-in for the Google mobile ads mediation adapter for Unity Ads, com.google.ads.mediation.unity.UnityMediationAdapter
// (the app only compares its class name).
package com.google.ads.mediation.unity;

public class UnityMediationAdapter {
}
