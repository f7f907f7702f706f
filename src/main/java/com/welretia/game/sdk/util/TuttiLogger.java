/*
 * Debug logging that writes only while the public isDebug switch is true.
 */
package com.welretia.game.sdk.util;

import android.util.Log;

public class TuttiLogger {
    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if(isDebug) {
            Log.d("tutti_a - " + tag, "" + msg);
        }
    }
    public static void d(String msg) {
        if(isDebug) {
            // The final tag becomes "tutti_a - tutti_a - " because d(tag, msg) adds the prefix
            // again.
            d("tutti_a - ", "" + msg);
        }
    }

}
