/*
 * Plugin whose CSContactInformation answers through an ICSPhoneUiListener; isSupportMethod takes a
 * method name.
 */
package com.welretia.sdk;

public interface ICSPhone {
    void CSContactInformation(String IsDebug, ICSPhoneUiListener icsPhoneUiListener);

    boolean isSupportMethod(String methodName);
}
