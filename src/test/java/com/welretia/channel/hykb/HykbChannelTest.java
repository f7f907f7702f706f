/*
 * Robolectric tests of the channel's login, exit, anti-addiction init and pay. Each test starts
 * through TestGame.start, which runs the init work posted to the main looper. One test changes the
 * static UnionFcmSDK.answerCode, and the @After method restores it so test order does not matter.
 */
package com.welretia.channel.hykb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.m3839.union.fcm.UnionFcmSDK;
import com.welretia.sdk.PayParams;
import com.welretia.sdk.TestGame;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.utils.GUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HykbChannelTest {

    @After
    public void restoreAnswer() {
        // The static field outlives a single test in the same process.
        UnionFcmSDK.answerCode = UnionFcmSDK.CODE_INIT_OK;
    }

    @Test
    public void loginAnswersTheDeviceIdAsUserId() throws Exception {
        TestGame game = TestGame.start();
        WelretiaSDK.getInstance().getUser().login();
        // The user id must equal the device id computed for the same Activity.
        assertEquals(GUtils.getDeviceID(game.activity()), game.loggedIn.getUserId());
    }

    @Test
    public void exitTellsTheGameAndFinishesTheActivity() throws Exception {
        TestGame game = TestGame.start();
        WelretiaSDK.getInstance().getUser().exit();
        assertTrue(game.exited);
        assertTrue(game.activity().isFinishing());
    }

    @Test
    public void antiAddictionInitsWithTheSettingsAndShowsItsAnswer() throws Exception {
        TestGame game = TestGame.start();
        // The check matches only the start of the log line, with the default settings giving
        // orientation=1.
        assertTrue(fcmInitLogged("initSDK gameId=38390001 orientation=1"));
        assertEquals("anti-addiction stand-in: game 38390001 answered 100", ShadowToast.getTextOfLatestToast());
        assertFalse(game.activity().isFinishing());

        // Changing HYKB_ORIENTATION and building hykbUser again reruns init with the new settings.
        // The asserts show orientation=0 and that answer code 2005 finishes the Activity.
        TestGame.set("HYKB_ORIENTATION", "false");
        UnionFcmSDK.answerCode = 2005;
        new hykbUser(game.activity());
        // Runs the init work that the constructor posted.
        ShadowLooper.idleMainLooper();
        assertTrue(fcmInitLogged("initSDK gameId=38390001 orientation=0"));
        assertTrue(game.activity().isFinishing());
    }

    @Test
    public void payIsDisabledAndOnlyPayIsSupported() throws Exception {
        TestGame game = TestGame.start();
        WelretiaSDK.getInstance().getPay().pay(new PayParams());
        assertEquals("WelretiaPay disabled", game.payFailure);
        assertTrue(WelretiaSDK.getInstance().getPay().isSupportMethod("pay"));
        assertFalse(WelretiaSDK.getInstance().getPay().isSupportMethod("login"));
        // A null method name answers false rather than throwing.
        assertFalse(WelretiaSDK.getInstance().getPay().isSupportMethod(null));
    }

    private static boolean fcmInitLogged(String prefix) {
        // Prefix matching lets the log line carry more text after the asserted part.
        return ShadowLog.getLogsForTag("UnionFcmSDK").stream().anyMatch(log -> log.msg.startsWith(prefix));
    }
}
