/*
 * Adapts the host SDK's IAds interface to the AdSDK singleton. The constructor initialises AdSDK
 * on the main thread with the host SDK's params, and each IAds call forwards straight to the
 * matching AdSDK method.
 */
package com.welretia.sdk.channel.hykb.ad;

import android.app.Activity;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAds;
import com.welretia.sdk.IAdsListener;

/**
 * 广告SDK
 */
public class HykbAd implements IAds {

    public HykbAd(Activity activity) {
        // Init may show a dialog, which needs the main thread.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdSDK.getInstance().initSDK(activity, WelretiaSDK.getInstance().getSDKParams());
            }
        });
    }

    @Override
    public void bannerAd() {
        AdSDK.getInstance().showBanner();
    }

    @Override
    public void interstitialAd() {
        AdSDK.getInstance().showInterstitial();
    }

    @Override
    public void rewardedVideoAd(final IAdsListener adsListener) {
        AdSDK.getInstance().showVideo(adsListener);
    }

}
