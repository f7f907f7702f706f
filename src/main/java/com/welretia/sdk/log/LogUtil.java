/*
 * Logs under the WelretiaSDK tag: debug for calls, error for failures, and error with a stack
 * trace for exceptions.
 */
package com.welretia.sdk.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "WelretiaSDK";

    public void invocation(String msg) {
        Log.d(TAG, msg);
    }

    public void error(String msg) {
        Log.e(TAG, msg);
    }

    public void exception(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
