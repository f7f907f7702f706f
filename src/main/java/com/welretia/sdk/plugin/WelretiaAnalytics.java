package com.welretia.sdk.plugin;

import com.welretia.sdk.WelretiaSDK;

import java.util.Map;

/**
 * Game events and charges; no analytics service is part of this SDK, so they go to the log.
 */
public class WelretiaAnalytics {
    private static final WelretiaAnalytics instance = new WelretiaAnalytics();

    private WelretiaAnalytics() {
    }

    public static WelretiaAnalytics getInstance() {
        return instance;
    }

    public void event(String eventName, Map<String, Object> params) {
        WelretiaSDK.getInstance().getLogUtil().invocation("event " + eventName + " " + params);
    }

    public void chargeSuccess(String cpOrderId, String productId, double price) {
        WelretiaSDK.getInstance().getLogUtil().invocation("chargeSuccess cpOrderId=" + cpOrderId
                + " productId=" + productId + " price=" + price);
    }
}
