// Stand-in for the Unity Ads SDK's banner error codes, com.unity3d.services.banners.BannerErrorCode.
package com.unity3d.services.banners;

/**
 * Only NO_FILL here; the SDK defines more codes.
 */
public enum BannerErrorCode {
    NO_FILL
}
