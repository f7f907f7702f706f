/*
 * User entry for the hykb channel. Its constructor has hykbSDK initialized on the main thread, and
 * only login and exit, the two methods it reports as supported, forward to the shared hykbSDK; the
 * rest do nothing or return false.
 */
package com.welretia.channel.hykb;

import android.app.Activity;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IUser;
import com.welretia.sdk.UserExtraData;

public class hykbUser implements IUser {

    private final Activity activity;

    private hykbSDK _Instance = hykbSDK.getInstance();


    public hykbUser(final Activity context) {
        activity = context;

        // Goes through WelretiaSDK rather than calling initSDK directly, so that initialization
        // runs on the main thread with WelretiaSDK's current SDK parameters.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                _Instance.initSDK(context, WelretiaSDK.getInstance().getSDKParams());
            }
        });


    }

    private static final String[] supportedMethods = {
            "login",
            "exit",
    };

    @Override
    public boolean isSupportMethod(String method) {
        // Exact match against login and exit; null or any other name gives false.
        for (String it : supportedMethods) {
            if (it.equals(method)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void login() {
        _Instance.login();

    }

    @Override
    public void loginCustom(String customParam) {

    }


    @Override
    public void logout() {

    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }


    @Override
    public void exit() {
        _Instance.exit();
    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {

    }

    @Override
    public void postGiftCode(String code) {

    }

    @Override
    public void switchLogin() {

    }
}
