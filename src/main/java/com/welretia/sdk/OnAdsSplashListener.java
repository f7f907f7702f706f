/*
 * Events of one shown ad: shown, closed, or failed because nothing was loaded.
 */
package com.welretia.sdk;

public interface OnAdsSplashListener {
    void onAdsShow();

    void onAdsClose();

    void onAdsFailed(String msg);
}
