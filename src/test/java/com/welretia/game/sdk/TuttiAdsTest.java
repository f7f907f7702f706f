/*
 * Robolectric tests of the ads plugin's init, splash, interstitial and rewarded flows. Answers
 * records every callback as a string, and next() waits for and removes the oldest one, so asserts
 * read callbacks in the order they arrived. start() inits the game and the ads, and tap() clicks
 * inside the latest dialog. Settings changed through TestGame.set take effect on the next Init or
 * load call.
 */
package com.welretia.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welretia.game.sdk.util.JumpToURL;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.IOtherAds;
import com.welretia.sdk.OnAdsInitListener;
import com.welretia.sdk.OnAdsSplashListener;
import com.welretia.sdk.OnTuInitListener;
import com.welretia.sdk.TestGame;
import com.welretia.sdk.WelretiaSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TuttiAdsTest {

    /**
     * Keeps what the SDK answered, in order.
     */
    static class Answers implements OnAdsInitListener, OnTuInitListener, OnAdsSplashListener, IAdsListener {
        /**
         * One list serves every listener interface, so onFailed and onAdsFailed both appear as
         * "failed: ...".
         */
        final List<String> said = new ArrayList<>();

        public void onSuccess() { said.add("success"); }
        public void onFailed(String msg) { said.add("failed: " + msg); }
        public void onAdsShow() { said.add("show"); }
        public void onAdsClose() { said.add("close"); }
        public void onAdsFailed(String msg) { said.add("failed: " + msg); }
        public void onAdsLoaded() { said.add("loaded"); }
        public void onAdsComplete() { said.add("complete"); }

        String next() throws InterruptedException {
            TestGame.await(() -> !said.isEmpty());
            // Removing the entry means each answer is asserted once and the next call sees the
            // following one.
            return said.remove(0);
        }
    }

    static IOtherAds ads() {
        return WelretiaSDK.getInstance().getOtherAds();
    }

    static Activity activity() {
        return WelretiaSDK.getInstance().getContext();
    }

    /**
     * Starts the game and inits Tutti as the game does.
     */
    static Answers start() throws Exception {
        TestGame.start();
        Answers answers = new Answers();
        // The same Answers object takes the init callbacks, and the first answer must be success
        // before a test goes on.
        ads().Init(activity().getApplication(), activity(), true, false, answers);
        assertEquals("success", answers.next());
        return answers;
    }

    /**
     * Taps the shown ad's material (0) or its close control (1).
     */
    static void tap(int child) {
        // Relies on the ad layout being the first child of the dialog's content view.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(child).performClick();
    }

    @Test
    public void initMatchesAndFailsOnAWrongKeyOrNoServer() throws Exception {
        Answers answers = start();
        // A wrong key makes init answer a sign mismatch. The key stays wrong for the next call,
        // yet an unreachable server address answers the unreachable message instead.
        TestGame.set("TUTTI_APPKEY", "wrong-key");
        ads().Init(activity().getApplication(), activity(), true, false, answers);
        assertEquals("failed: sign does not match", answers.next());
        TestGame.set("TUTTI_SERVER_URL", "http://127.0.0.1:1/tutti");
        ads().Init(activity().getApplication(), activity(), true, false, answers);
        assertEquals("failed: Tutti server not reached", answers.next());
    }

    @Test
    @Config(qualifiers = "land")
    public void splashShowsTheLandscapeAdUntilClosed() throws Exception {
        Answers answers = start();
        ads().LEidos1(answers);
        assertEquals("success", answers.next());
        ads().SEidos1(answers);
        assertEquals("show", answers.next());
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The shown image must have been decoded from the loaded material, with an intrinsic width
        // of 64.
        assertEquals(64, ((ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getDrawable().getIntrinsicWidth());
        tap(0);
        // Tapping the material records the ad's position id in JumpToURL.
        assertEquals("splash-landscape", JumpToURL.getInstance().getAdPosId());
        tap(1);
        assertEquals("close", answers.next());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A loaded ad shows once; showing again after close fails as not loaded.
        ads().SEidos1(answers);
        assertEquals("failed: no Tutti ad of type 1 loaded", answers.next());
    }

    @Test
    public void interstitialLoadsShowsAndAnswersOnClose() throws Exception {
        Answers answers = start();
        // The agreement dialog is the latest one before loading, so the wait ends only when the
        // ad's own dialog appears.
        Dialog agreement = ShadowDialog.getLatestDialog();
        ads().Eidos2(answers);
        TestGame.await(() -> ShadowDialog.getLatestDialog() != agreement);
        tap(0);
        assertEquals("interstitial-portrait", JumpToURL.getInstance().getAdPosId());
        tap(1);
        // The interstitial answers success on close, not when shown.
        assertEquals("success", answers.next());
        ads().SEidos2(answers);
        assertEquals("failed: no Tutti ad of type 2 loaded", answers.next());
        TestGame.set("TUTTI_APPKEY", "wrong-key");
        ads().Eidos2(answers);
        // Eidos2 loads and shows in one call, so the wrong key fails it directly.
        assertEquals("failed: sign does not match", answers.next());
    }

    @Test
    public void rewardedAnswersLoadedOnShowAndCompleteOnClose() throws Exception {
        Answers answers = start();
        // Answers serves as both listener arguments, so loaded and complete land in one queue.
        ads().Eidos3(answers, answers);
        assertEquals("loaded", answers.next());
        tap(0);
        assertEquals("rewarded-portrait", JumpToURL.getInstance().getAdPosId());
        tap(1);
        // Closing the rewarded ad answers complete.
        assertEquals("complete", answers.next());
    }
}
