/*
 * Channel glue for the hykb platform, held as one lazily created singleton. initSDK stores the
 * activity, reads the game ID and orientation from the SDK parameters, starts UnionFcmSDK with
 * them and registers a lifecycle callback with WelretiaSDK. login and pay later reuse the stored
 * activity and answer WelretiaSDK through onChannelLogin and onPayFailed, so initSDK must run
 * before them.
 */
package com.welretia.channel.hykb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IActivityCallback;
import com.welretia.sdk.PayParams;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.UserInfo;
import com.welretia.sdk.utils.GUtils;
import com.m3839.union.fcm.UnionFcmListener;
import com.m3839.union.fcm.UnionFcmParam;
import com.m3839.union.fcm.UnionFcmSDK;

public class hykbSDK {
    private final static String TAG = "WelretiaSDK_HYKBSDK";
    /**
     * Set by initSDK and read by getAppName (through parseSDKParams) and by login; it is null
     * until initSDK runs.
     */
    private Activity context;


    //hykb 初始化信息
    private String gameID;
    private String appName;
    private boolean ori;
    private int orientation;

    public static hykbSDK getInstance() {
        return Holder.instance;
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void initSDK(final Activity context, final SDKParams sdkParams) {
        Log.d(TAG, "initSDK");
        // Must come before parseSDKParams, which looks up the app label through this field.
        this.context = context;
        parseSDKParams(sdkParams);

        isOnMainThread();
        initSDK(context);

        //设置activity生命周期回调
        WelretiaSDK.getInstance().setActivityCallback(new IActivityCallback() {
            @Override
            public void onCreate() {
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
                Log.e(TAG, "onDestroy");
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onNewIntent(Intent intent) {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
            }

            @Override
            public void onBackPressed() {
            }

            @Override
            public void onConfigurationChanged(Configuration paramConfiguration) {
            }

            @Override
            public void attachBaseContext(Context paramContext) {
            }
        });
    }

    private void initSDK(final Activity context) {

        UnionFcmSDK.initSDK(
                context,
                new UnionFcmParam.Builder()
                        .setContact("contact@studio.example")
                        .setGameId(gameID)
                        .setMode(0)
                        .setOrientation(orientation)
                        .build(),
                new UnionFcmListener() {
                    @Override
                    public void onFcm(int code, String msg) {
                        // Code 2005 closes the activity passed to initSDK; any other code is shown
                        // to the user as a short toast.
                        if (2005 == code) {
                            context.finish();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void parseSDKParams(SDKParams sdkParams) {
        gameID = sdkParams.getString("HYKB_GAMEID");
        appName = getAppName(context);
        // A true flag gives orientation 1 and a false flag gives 0, the value later passed to
        // setOrientation.
        ori = sdkParams.getBoolean("HYKB_ORIENTATION");
        if (ori) {
            orientation = 1;
        } else {
            orientation = 0;
        }

        Log.d(TAG, "appId: " + gameID);
        Log.d(TAG, "appName: " + appName);
        Log.d(TAG, "orientation: " + orientation);

    }

    /**
     * Returns the application label, or an empty string if the lookup throws, including a
     * ClassCastException when the label is not a String.
     */
    public String getAppName(Context context) {
        String appName = "";
        try {
            appName = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        } catch (Exception exception) {
            Log.e(TAG, exception.toString());
        }
        return appName;
    }

    public void login() {
        Log.d(TAG, "login");
        // The device ID becomes the user ID and the other two fields are empty; the result is
        // reported to WelretiaSDK at once, with no call to the platform.
        UserInfo userInfo = new UserInfo(GUtils.getDeviceID(context), "", "");
        WelretiaSDK.getInstance().onChannelLogin(userInfo);
    }

    public void exit() {
        WelretiaSDK.getInstance().exit();
    }

    public void pay(final PayParams params) {
        Log.d(TAG, "pay " + "Not implemented");
        // Every payment is reported to WelretiaSDK as failed at once, whatever the parameters.
        WelretiaSDK.getInstance().onPayFailed("WelretiaPay disabled");
    }


    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and JVM class
     * initialization makes that creation happen once.
     */
    private static class Holder {
        public static hykbSDK instance = new hykbSDK();
    }

}
