/*
 * Stand-in for the HYKB ad union's interstitial (a vendor SDK no registry serves): made, it loads
 * and reports loaded; show() uses the loaded ad up and reports it closed.
 */
package com.ad3839.adunion;

import android.content.Context;
import android.util.Log;

import com.ad3839.adunion.listener.HykbInterstitialAdListener;

public class HykbAdUnionInterstitial {
    private final String posId;
    private final HykbInterstitialAdListener listener;
    private boolean ready;

    public HykbAdUnionInterstitial(Context context, String posId, HykbInterstitialAdListener listener) {
        this.posId = posId;
        this.listener = listener;
        HykbAdUnionSDK.post(() -> {
            ready = true;
            listener.onInterstitialLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Log.d(HykbAdUnionSDK.TAG, "show interstitial " + posId);
        ready = false;
        HykbAdUnionSDK.post(listener::onInterstitialClosed);
    }
}
