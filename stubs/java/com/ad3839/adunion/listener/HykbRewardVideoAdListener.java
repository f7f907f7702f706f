/*
 * Stand-in for the HYKB ad union's rewarded video listener (a vendor SDK no registry serves).
 */
package com.ad3839.adunion.listener;

public interface HykbRewardVideoAdListener {
    void onVideoAdShow();

    void onVideoAdLoaded();

    void onVideoAdFailed(String msg);

    void onVideoAdComplete();

    void onVideoAdClosed();

    void onVideoAdClicked();
}
