package com.welretia.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Map;

public class PermissionUtil {
    public interface PermissionRequestCallback {
        void granted();

        void denied();
    }

    /**
     * granted() when the package holds every permission in the map (keys are permissions, values
     * their names for the player); an empty map is held.
     */
    public static void withPermission(Activity activity, String packageName, Map<String, String> permissions,
                                      PermissionRequestCallback callback) {
        PackageManager packageManager = activity.getPackageManager();
        for (String permission : permissions.keySet()) {
            if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                callback.denied();
                return;
            }
        }
        callback.granted();
    }
}
