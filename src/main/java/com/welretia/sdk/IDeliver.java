/*
 * Delivery plugin made from PLUGIN_5: queryInventory answers an Inventory for a user's product
 * ids, consumePurchase answers per purchase.
 */
package com.welretia.sdk;

import java.util.List;

public interface IDeliver {
    boolean isSupportMethod(String methodName);

    void queryInventory(String userId, List<String> productIds, IQueryListener listener);

    void consumePurchase(String productId, String extension, String cpOrderId, IConsumeListener listener);
}
