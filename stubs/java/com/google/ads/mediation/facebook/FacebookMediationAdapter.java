// Stand-in for the Google mobile ads mediation adapter for Facebook Audience Network,
// com.google.ads.mediation.facebook.FacebookMediationAdapter (the app only compares its class name).
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
}
