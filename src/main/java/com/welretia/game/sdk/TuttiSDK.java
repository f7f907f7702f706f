/*
 * Ad entry point that implements IOtherAds by forwarding every call, unchanged, to the
 * TuttiManager singleton. It holds no ad state of its own beyond a static activity reference, and
 * it reports every method name as supported.
 */
package com.welretia.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.IOtherAds;
import com.welretia.sdk.OnAdsInitListener;
import com.welretia.sdk.OnAdsSplashListener;
import com.welretia.sdk.OnTuInitListener;

public class TuttiSDK implements IOtherAds {

    /**
     * Static, so the latest constructor call overwrites it for every instance, and the holder
     * reads it when building the singleton.
     */
    private static Activity activity;

    public TuttiSDK(Activity activity) {
        TuttiSDK.activity = activity;
    }

    private static final class TuttiHolder {
        /**
         * Built when getInstance first loads this holder, using whatever the static activity holds
         * at that moment; if no constructor has run yet that is null, and the constructor then
         * writes the same value back.
         */
        private static TuttiSDK instance = new TuttiSDK(activity);
    }

    public static TuttiSDK getInstance() {
        return TuttiHolder.instance;
    }


    /**
     * SDK初始化
     */
    @Override
    public void Init(final Context application, final Activity activity, boolean logEnabled, boolean useOaid, final OnAdsInitListener initListener) {
        TuttiManager.getInstance().Init(application, activity, logEnabled, useOaid, initListener);
    }

    @Override
    public void LEidos1(OnTuInitListener callback) {
        TuttiManager.getInstance().LEidos1(callback);
    }

    @Override
    public void SEidos1(OnAdsSplashListener listener) {
        TuttiManager.getInstance().SEidos1(listener);
    }


    @Override
    public void Eidos1(final OnTuInitListener listener) {
        TuttiManager.getInstance().Eidos1(listener);
    }

    @Override
    public void LEidos2(OnTuInitListener callback) {
        TuttiManager.getInstance().LEidos2(callback);
    }

    @Override
    public void SEidos2(OnTuInitListener listener) {
        TuttiManager.getInstance().SEidos2(listener);
    }

    @Override
    public void Eidos2(OnTuInitListener listener) {
        TuttiManager.getInstance().Eidos2(listener);
    }

    @Override
    public void LEidos3(OnTuInitListener callback) {
        TuttiManager.getInstance().LEidos3(callback);
    }

    @Override
    public void SEidos3(IAdsListener listener) {
        TuttiManager.getInstance().SEidos3(listener);
    }

    @Override
    public void Eidos3(OnTuInitListener callback, IAdsListener listener) {
        TuttiManager.getInstance().Eidos3(callback, listener);
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Returns true for any name, including null.
        return true;
    }
}
