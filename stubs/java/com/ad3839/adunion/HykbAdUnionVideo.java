/*
 * Stand-in for the HYKB ad union's rewarded video (a vendor SDK no registry serves): made, it
 * loads and reports loaded; show() uses the loaded video up and reports show, complete, closed.
 */
package com.ad3839.adunion;

import android.content.Context;
import android.util.Log;

import com.ad3839.adunion.listener.HykbRewardVideoAdListener;

public class HykbAdUnionVideo {
    private final String posId;
    private final HykbRewardVideoAdListener listener;
    private boolean ready;

    public HykbAdUnionVideo(Context context, String posId, HykbRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
        HykbAdUnionSDK.post(() -> {
            ready = true;
            listener.onVideoAdLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Log.d(HykbAdUnionSDK.TAG, "show video " + posId);
        ready = false;
        HykbAdUnionSDK.post(() -> {
            listener.onVideoAdShow();
            listener.onVideoAdComplete();
            listener.onVideoAdClosed();
        });
    }
}
