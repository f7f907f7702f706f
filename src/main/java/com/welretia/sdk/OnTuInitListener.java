/*
 * Success, or a failure message; TuttiManager answers it on the main thread.
 */
package com.welretia.sdk;

public interface OnTuInitListener {
    void onSuccess();

    void onFailed(String msg);
}
