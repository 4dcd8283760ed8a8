// Stand-in for the Vungle ads SDK's ad options, com.vungle.ads.AdConfig.
package com.vungle.ads;

/**
 * Empty; the SDK's AdConfig holds options such as ad orientation.
 */
public class AdConfig {
}
