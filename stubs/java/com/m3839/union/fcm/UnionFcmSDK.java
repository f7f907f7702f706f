/*
 * Stand-in for the HYKB anti-addiction SDK (a vendor SDK no registry serves). It checks no real
 * player: init logs the parameters it was given and answers, on the main thread, CODE_INIT_OK
 * and a message. In the real SDK, code 2005 tells the game to close.
 */
package com.m3839.union.fcm;

import android.app.Activity;
import android.util.Log;

public class UnionFcmSDK {
    public static final int CODE_INIT_OK = 100;

    /**
     * The code the next init answers; a test may set another one, such as 2005.
     */
    public static int answerCode = CODE_INIT_OK;

    public static void initSDK(final Activity activity, final UnionFcmParam param, final UnionFcmListener listener) {
        Log.d("UnionFcmSDK", "initSDK gameId=" + param.gameId + " orientation=" + param.orientation
                + " mode=" + param.mode + " contact=" + param.contact);
        final int code = answerCode;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onFcm(code, "anti-addiction stand-in: game " + param.gameId + " answered " + code);
            }
        });
    }
}
