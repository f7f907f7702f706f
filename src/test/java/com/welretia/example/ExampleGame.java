package com.welretia.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.welretia.sdk.IWelretiaSDKListener;
import com.welretia.sdk.PayParams;
import com.welretia.sdk.UserInfo;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The example: a game Activity that inits the SDK, logs in and pays, run under Robolectric
 * (README: mvn -q -ntp test -Dtest=ExampleGame). It is left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    public static class Game extends Activity implements IWelretiaSDKListener {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            WelretiaSDK.getInstance().init(this);
            WelretiaSDK.getInstance().setSDKListener(this);
            // The plugins finish their init on the main thread; log in and pay after it.
            WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    WelretiaSDK.getInstance().getUser().login();
                    WelretiaSDK.getInstance().getPay().pay(new PayParams());
                }
            });
        }

        @Override
        public void onLogin(UserInfo userInfo) {
            Log.i("ExampleGame", "login: user id " + userInfo.getUserId());
        }

        @Override
        public void onPayFailed(String msg) {
            Log.i("ExampleGame", "pay failed: " + msg);
        }

        @Override
        public void onExit() {
            Log.i("ExampleGame", "exit");
        }
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        StandInServer.start();
        Robolectric.buildActivity(Game.class).setup();
        ShadowLooper.idleMainLooper();
    }
}
