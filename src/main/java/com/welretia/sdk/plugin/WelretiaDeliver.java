/*
 * Chooses the delivery plugin once, when the first getInstance call runs the constructor; that
 * needs WelretiaSDK.init done, because PluginFactory reads its settings. Both methods forward
 * their arguments unchanged, so the listeners get whatever the chosen plugin answers.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.IConsumeListener;
import com.welretia.sdk.IDeliver;
import com.welretia.sdk.IQueryListener;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.impl.WelretiaDefaultDeliver;

import java.util.List;

/**
 * Delivers purchased items through the type-5 plugin or, when none is configured, the default.
 */
public class WelretiaDeliver {
    private static WelretiaDeliver instance;
    private final IDeliver deliverPlugin;

    private WelretiaDeliver() {
        // A configured class that is not an IDeliver throws ClassCastException here.
        IDeliver plugin = (IDeliver) PluginFactory.getInstance().initPlugin(5);
        // A missing or unmakeable plugin comes back as null from initPlugin, so the default stands
        // in.
        deliverPlugin = plugin != null ? plugin : new WelretiaDefaultDeliver();
    }

    public static WelretiaDeliver getInstance() {
        // Created on the first call; later calls reuse it, so the plugin choice is fixed from then
        // on.
        if (instance == null) {
            instance = new WelretiaDeliver();
        }
        return instance;
    }

    public void queryInventory(String userId, List<String> productIds, IQueryListener listener) {
        deliverPlugin.queryInventory(userId, productIds, listener);
    }

    public void consumePurchase(String productId, String extension, String cpOrderId, IConsumeListener listener) {
        deliverPlugin.consumePurchase(productId, extension, cpOrderId, listener);
    }
}
