/*
 * Stand-in for the HYKB ad union's interstitial listener (a vendor SDK no registry serves).
 */
package com.ad3839.adunion.listener;

public interface HykbInterstitialAdListener {
    void onInterstitialLoaded();

    void onInterstitialLoadFailed(String msg);

    void onInterstitialClosed();

    void onInterstitialClicked();
}
