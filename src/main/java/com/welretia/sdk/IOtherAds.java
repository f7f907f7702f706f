/*
 * Plugin made from PLUGIN_4; TuttiManager has the same methods. For ad types 1, 2 and 3, each L
 * method loads an ad, each S method shows a loaded one, and each plain method loads and then
 * shows. Init must come before any of them.
 */
package com.welretia.sdk;

import android.app.Activity;
import android.content.Context;

public interface IOtherAds {
    void Init(Context application, Activity activity, boolean logEnabled, boolean useOaid, OnAdsInitListener initListener);

    void LEidos1(OnTuInitListener callback);

    void SEidos1(OnAdsSplashListener listener);

    void Eidos1(OnTuInitListener listener);

    void LEidos2(OnTuInitListener callback);

    void SEidos2(OnTuInitListener listener);

    void Eidos2(OnTuInitListener listener);

    void LEidos3(OnTuInitListener callback);

    void SEidos3(IAdsListener listener);

    void Eidos3(OnTuInitListener callback, IAdsListener listener);

    boolean isSupportMethod(String method);
}
