/*
 * Outcome of CSContactInformation: an info string, or failure with no message.
 */
package com.welretia.sdk;

public interface ICSPhoneUiListener {
    void onSucceed(String info);

    void onFailed();
}
