/*
 * Robolectric tests of the HYKB ad channel, driven through TestGame and WelretiaSDK and checked by
 * counting messages logged under the Welretia_HykbAd tag. The first test follows the agreement
 * dialog: consent stores the "protocl" flag under "privateStatement" and loads one interstitial
 * and one video, and a later start shows no new dialog but loads again. Ad callbacks are posted to
 * the main looper, so each test runs the queued tasks before it asserts.
 */
package com.welretia.sdk.channel.hykb.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.R;
import com.welretia.sdk.TestGame;
import com.welretia.sdk.WelretiaSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HykbAdTest {

    @Test
    public void agreementIsAskedOnceAndItsConsentLoadsTheAds() throws Exception {
        TestGame game = TestGame.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(game.activity().getString(R.string.protocol_title), text(dialog, R.id.title));
        assertEquals(game.activity().getString(R.string.protocol_message), text(dialog, R.id.message));
        // Before consent nothing has loaded, so the count starts at 0.
        assertEquals(0, count("onVideoAdLoaded"));

        dialog.findViewById(R.id.positiveTextView).performClick();
        // The click's effects are posted to the main looper; running them makes the dismissal, the
        // stored flag and the loads visible to the asserts below.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(game.activity().getSharedPreferences("privateStatement", 0).getBoolean("protocl", false));
        assertEquals(1, count("onInterstitialLoaded"));
        assertEquals(1, count("onVideoAdLoaded"));

        TestGame.start();
        // The latest dialog is still the first one, so an agreed start asks nothing. Log counts
        // add up over the whole test, so its loads raise each count from 1 to 2.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(2, count("onInterstitialLoaded"));
        assertEquals(2, count("onVideoAdLoaded"));
    }

    @Test
    public void interstitialShowsTheReadyAd() throws Exception {
        TestGame.startAgreed();
        WelretiaSDK.getInstance().getAds().interstitialAd();
        ShadowLooper.idleMainLooper();
        assertEquals(1, count("onInterstitialClosed"));
    }

    @Test
    public void rewardedVideoAnswersLoadedThenCompleteAndLoadsTheNext() throws Exception {
        TestGame.startAgreed();
        Calls first = new Calls();
        Calls second = new Calls();
        WelretiaSDK.getInstance().getAds().rewardedVideoAd(first);
        // The video plays to its end; the next one has not loaded yet.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // A single task ran, not the whole queue, yet first has already heard both callbacks in
        // this order.
        assertEquals("loaded complete ", first.calls);

        WelretiaSDK.getInstance().getAds().rewardedVideoAd(second);
        ShadowLooper.idleMainLooper();
        // second hears nothing even after the whole queue has run.
        assertEquals("", second.calls);
        assertEquals(3, count("onVideoAdLoaded"));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static long count(String msg) {
        // Matches whole messages exactly, so a message with extra text after it is not counted.
        return ShadowLog.getLogsForTag("Welretia_HykbAd").stream().filter(log -> log.msg.equals(msg)).count();
    }

    /**
     * Records each callback as a word followed by a space, so the string shows both which
     * callbacks arrived and their order.
     */
    private static class Calls implements IAdsListener {
        String calls = "";

        @Override
        public void onAdsLoaded() {
            calls += "loaded ";
        }

        @Override
        public void onAdsComplete() {
            calls += "complete ";
        }
    }
}
