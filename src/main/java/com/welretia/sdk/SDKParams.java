/*
 * Read-only view of the loaded Properties; every getter looks its key up anew.
 */
package com.welretia.sdk;

import java.util.Properties;

/**
 * The settings of welretia_config.properties.
 */
public class SDKParams {
    /**
     * Package-private, so only code in com.welretia.sdk reads it directly.
     */
    final Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    /**
     * Null when the key is absent; the value comes back exactly as written, so callers trim when
     * they need to.
     */
    public String getString(String key) {
        return properties.getProperty(key);
    }

    /**
     * True only for "true" in any letter case; a missing key or any other text gives false.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
