/*
 * Outcome of IShare.ShareToShow: success, or failure with a message.
 */
package com.welretia.sdk;

public interface IShareUiListener {
    void onSucceed();

    void onFailed(String msg);
}
