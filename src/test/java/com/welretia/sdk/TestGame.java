package com.welretia.sdk;

import static org.junit.Assert.fail;

import android.app.Activity;

import com.welretia.stubs.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * A game as the tests play it: the stand-in server, an Activity that inits the SDK, and a listener
 * that keeps what the SDK answered.
 */
public final class TestGame implements IWelretiaSDKListener {
    public UserInfo loggedIn;
    public String payFailure;
    public boolean exited;

    private TestGame() {
    }

    /**
     * Starts the stand-in server, inits the SDK with the shipped settings and runs what it posted.
     */
    public static TestGame start() throws Exception {
        StandInServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestGame game = new TestGame();
        WelretiaSDK.getInstance().init(activity);
        WelretiaSDK.getInstance().setSDKListener(game);
        ShadowLooper.idleMainLooper();
        return game;
    }

    /**
     * start(), then agrees to the ads' privacy statement and waits for the ad switch's answer.
     */
    public static TestGame startAgreed() throws Exception {
        TestGame game = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView).performClick();
        await(() -> ShadowLog.getLogsForTag("WelretiaAdTypeSwitch").stream()
                .anyMatch(log -> log.msg.contains("message='ad switch of welretia-demo-app / m4399'")));
        return game;
    }

    public Activity activity() {
        return WelretiaSDK.getInstance().getContext();
    }

    /**
     * Changes one setting of the SDK that start() loaded.
     */
    public static void set(String key, String value) {
        WelretiaSDK.getInstance().getSDKParams().properties.setProperty(key, value);
    }

    /**
     * Runs the main looper until done holds, for work that answers from another thread.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    @Override
    public void onLogin(UserInfo userInfo) {
        loggedIn = userInfo;
    }

    @Override
    public void onPayFailed(String msg) {
        payFailure = msg;
    }

    @Override
    public void onExit() {
        exited = true;
    }
}
