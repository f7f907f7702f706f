/*
 * Gives a stable device id: the system ANDROID_ID when one is set, otherwise a single generated
 * UUID kept in private preferences.
 */
package com.welretia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class GUtils {
    private static final String PREFERENCES = "welretia_device";
    private static final String DEVICE_ID = "device_id";

    /**
     * ANDROID_ID, or, when that is empty, a random UUID kept in the preferences.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Reached only when ANDROID_ID is null or empty.
        id = preferences.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit() writes synchronously, so a second call right after reads this same id
            // instead of generating another.
            preferences.edit().putString(DEVICE_ID, id).commit();
        }
        return id;
    }
}
