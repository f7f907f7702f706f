/*
 * Outcome of IOtherAds.Init; TuttiManager answers it on the main thread.
 */
package com.welretia.sdk;

public interface OnAdsInitListener {
    void onSuccess();

    void onFailed(String msg);
}
