/*
 * Immutable holder of an order id and its product id, filled from one data item of the
 * unconsumed-orders answer; toString serves logging.
 */
package com.welretia.sdk.server.json;

public class PurchaseInfo {
    private final String orderId;
    private final String productId;

    public PurchaseInfo(String orderId, String productId) {
        this.orderId = orderId;
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "PurchaseInfo{orderId='" + orderId + "', productId='" + productId + "'}";
    }
}
