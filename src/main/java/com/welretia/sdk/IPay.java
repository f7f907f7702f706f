/*
 * Payment plugin made from PLUGIN_2; pay takes a PayParams.
 */
package com.welretia.sdk;

public interface IPay {
    boolean isSupportMethod(String method);

    void pay(PayParams params);
}
