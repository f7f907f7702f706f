/*
 * Stand-in for the HYKB ad union SDK (a vendor SDK no registry serves). It fetches no ads: init
 * logs the parameters it was given and succeeds; its ad objects load when made. Every callback
 * is posted to the main thread, as the real SDK answers later.
 */
package com.ad3839.adunion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ad3839.adunion.listener.HykbAdInitListener;

public class HykbAdUnionSDK {
    static final String TAG = "HykbAdUnionSDK";

    public static void init(Context context, HykbAdUnionParams params, HykbAdInitListener listener) {
        Log.d(TAG, "init appId=" + params.appId + " debug=" + params.debug);
        post(listener::onSucceed);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
