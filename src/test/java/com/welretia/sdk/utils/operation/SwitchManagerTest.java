/*
 * Tests SwitchManager's per-channel ad flags, fetched from the ad switch route, and
 * Utils.jsonToMap. switchTo sets WELRETIA_CHANNEL, calls init again and waits until the
 * WelretiaAdTypeSwitch log carries the route's message, which names the app id and channel name
 * the request sent. ResultsBean holds the flags that the ad code reads: an interstitial that is
 * switched off is not shown, and null flags let it through.
 */
package com.welretia.sdk.utils.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welretia.sdk.TestGame;
import com.welretia.sdk.WelretiaSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SwitchManagerTest {

    @Test
    public void switchAsksForAppAndChannelAndKeepsSwitchedOffAdsFromThePlugin() throws Exception {
        TestGame game = TestGame.start();
        // The default start sends channel name m4399.
        answered("ad switch of welretia-demo-app / m4399");

        // Channel "9" is sent as TapTap. Its row turns the interstitial off, so no
        // showInterstitial line is logged.
        switchTo("9", "ad switch of welretia-demo-app / TapTap");
        assertEquals("DataBean{banner=true, interstitial=false, rewardedVideo=true}", ResultsBean.getInstance().getData().toString());
        WelretiaSDK.getInstance().getAds().interstitialAd();
        assertTrue(ShadowLog.getLogsForTag("Welretia_HykbAd").stream().noneMatch(log -> log.msg.startsWith("showInterstitial")));

        // An APK holding a META-INF/channel_store_x entry. With sourceDir pointed at it, channel
        // "999" is sent as store_x, which has no row, so the route answers status "0" and all
        // three flags read true.
        File apk = File.createTempFile("game", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/channel_store_x"));
        }
        String sourceDir = game.activity().getApplicationInfo().sourceDir;
        game.activity().getApplicationInfo().sourceDir = apk.getPath();
        switchTo("999", "no ad switch for welretia-demo-app / store_x");
        assertEquals("DataBean{banner=true, interstitial=true, rewardedVideo=true}", ResultsBean.getInstance().getData().toString());
        // sourceDir is restored before the next switch; channel "21" is then sent as WelreTia,
        // which also has no row.
        game.activity().getApplicationInfo().sourceDir = sourceDir;
        switchTo("21", "no ad switch for welretia-demo-app / WelreTia");

        // before the switch first answers, its flags are null and ads go through
        ResultsBean.getInstance().setData(new ResultsBean.DataBean());
        WelretiaSDK.getInstance().getAds().interstitialAd();
        assertTrue(ShadowLog.getLogsForTag("Welretia_HykbAd").stream().anyMatch(log -> log.msg.startsWith("showInterstitial")));
    }

    @Test
    public void jsonToMapNestsObjectsAndArraysAndKeepsScalarsAsStrings() {
        // Numbers come back as strings, arrays as maps keyed by index, and a JSON null is kept as
        // null.
        HashMap<String, Object> map = Utils.jsonToMap(" {\"a\": 1, \"b\": {\"c\": [true, {\"d\": null}]}} ");
        assertEquals("1", map.get("a"));
        assertEquals("{c={0=true, 1={d=null}}}", map.get("b").toString());
        // Truncated JSON gives null, while text that is not JSON, or only blanks, gives an empty
        // map.
        assertNull(Utils.jsonToMap("{\"a\": "));
        assertTrue(Utils.jsonToMap("status=1").isEmpty());
        assertTrue(Utils.jsonToMap(" ").isEmpty());
    }

    private static void switchTo(String channel, String message) throws InterruptedException {
        TestGame.set("WELRETIA_CHANNEL", channel);
        SwitchManager.getInstance().init();
        answered(message);
    }

    private static void answered(String message) throws InterruptedException {
        TestGame.await(() -> ShadowLog.getLogsForTag("WelretiaAdTypeSwitch").stream()
                .anyMatch(log -> log.msg.contains("message='" + message + "'")));
    }
}
