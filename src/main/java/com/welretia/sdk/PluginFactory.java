package com.welretia.sdk;

import android.app.Activity;

/**
 * Makes the plugin that the setting PLUGIN_&lt;type&gt; names.
 */
public class PluginFactory {
    private static final PluginFactory instance = new PluginFactory();

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        return instance;
    }

    /**
     * The configured class, made with its (Activity) constructor, else its no-argument one; null
     * when no class is configured for the type or it can't be made.
     */
    public Object initPlugin(int type) {
        WelretiaSDK sdk = WelretiaSDK.getInstance();
        String className = sdk.getSDKParams().getString("PLUGIN_" + type);
        if (className == null) {
            return null;
        }
        try {
            Class<?> pluginClass = Class.forName(className.trim());
            try {
                return pluginClass.getConstructor(Activity.class).newInstance(sdk.getContext());
            } catch (NoSuchMethodException e) {
                return pluginClass.getConstructor().newInstance();
            }
        } catch (Exception e) {
            sdk.getLogUtil().exception("initPlugin " + type + ": " + className, e);
            return null;
        }
    }
}
