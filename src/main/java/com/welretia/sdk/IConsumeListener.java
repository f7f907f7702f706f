/*
 * Outcome of IDeliver.consumePurchase: an error message, or success.
 */
package com.welretia.sdk;

public interface IConsumeListener {
    void onFailure(String error);

    void onSuccess();
}
