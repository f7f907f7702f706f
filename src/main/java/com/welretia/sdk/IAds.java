/*
 * Ads plugin of type 3; WelretiaSDK wraps it in a ProxyManager.
 */
package com.welretia.sdk;

public interface IAds {
    void bannerAd();

    void interstitialAd();

    void rewardedVideoAd(IAdsListener adsListener);
}
