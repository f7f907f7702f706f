/*
 * Lifecycle hooks that a plugin registers through WelretiaSDK.setActivityCallback; WelretiaSDK
 * itself relays only onResume and onDestroy to them.
 */
package com.welretia.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityCallback {
    void onCreate();

    void onRestart();

    void onStart();

    void onStop();

    void onDestroy();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void attachBaseContext(Context newBase);
}
