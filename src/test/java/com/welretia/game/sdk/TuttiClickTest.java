/*
 * Robolectric tests of what tapping an ad's material does. An .apk link asks for storage
 * permission and is then downloaded by DownloadService into app-private files. It is installed
 * from there through a FileProvider content URI. A game that is already installed is launched
 * instead, and JumpToURL parses bracketed link and package lists.
 */
package com.welretia.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.welretia.game.sdk.services.DownloadService;
import com.welretia.game.sdk.util.JumpToURL;
import com.welretia.sdk.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TuttiClickTest {
    private static final String GAME = "com.tutti.demo.game";

    /**
     * Starts the game and shows the interstitial, whose link is the stand-in's .apk of GAME.
     */
    private static ShadowActivity showInterstitial() throws Exception {
        // LEidos2 loads the interstitial and SEidos2 shows it, after the load has answered
        // success.
        TuttiAdsTest.Answers answers = TuttiAdsTest.start();
        TuttiAdsTest.ads().LEidos2(answers);
        assertEquals("success", answers.next());
        TuttiAdsTest.ads().SEidos2(answers);
        return shadowOf(TuttiAdsTest.activity());
    }

    private static void assertInstalls(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The URI points into the provider's welretia_cache path, not to a file on shared storage.
        assertEquals("content://com.welretia.sdk.welretia.fileprovider/welretia_cache/" + GAME + ".apk", intent.getDataString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void apkLinkIsDownloadedWithPermissionThenInstalledFromTheCache() throws Exception {
        ShadowActivity game = showInterstitial();
        Activity activity = TuttiAdsTest.activity();
        // a game another app put in shared storage is not installed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File planted = new File(Environment.getExternalStorageDirectory(), "WelreTia/cache/" + GAME + ".apk");
        planted.getParentFile().mkdirs();
        planted.createNewFile();
        TuttiAdsTest.tap(0);
        // Without the permission the first tap only asks for it and starts no download.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, game.getNextStartedActivity().getAction());
        assertNull(game.getNextStartedService());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TuttiAdsTest.tap(0);
        // Robolectric does not run started services, so the test builds DownloadService from the
        // recorded intent and starts it by hand.
        Robolectric.buildService(DownloadService.class, game.getNextStartedService()).create().startCommand(0, 1);
        TestGame.await(() -> game.peekNextStartedActivity() != null);
        assertInstalls(game.getNextStartedActivity());
        File apk = new File(activity.getFilesDir(), "WelreTia/cache/" + GAME + ".apk");
        // Matching the served file's length shows the whole .apk was written.
        assertEquals(new File("stubs/data/tutti_game.apk").length(), apk.length());

        // With the file already cached, a tap installs directly and starts no download.
        TuttiAdsTest.tap(0);
        assertNull(game.getNextStartedService());
        assertInstalls(game.getNextStartedActivity());
    }

    @Test
    public void belowAndroid6AnApkLinkIsDownloadedWithoutAskingPermission() throws Exception {
        ShadowActivity game = showInterstitial();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT 22 predates runtime permissions, so the tap starts the download without asking.
        // The finally restores the static value for the other tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            TuttiAdsTest.tap(0);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(DownloadService.class.getName(), game.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void installedGameIsLaunched() throws Exception {
        ShadowActivity game = showInterstitial();
        ComponentName main = new ComponentName(GAME, GAME + ".Main");
        ShadowPackageManager packages = shadowOf(TuttiAdsTest.activity().getPackageManager());
        // Registering a launcher activity for GAME makes it count as installed, so the tap
        // launches it instead of downloading.
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        TuttiAdsTest.tap(0);
        assertEquals(main, game.getNextStartedActivity().getComponent());
    }

    @Test
    public void linkAndPackageListsAreParsed() throws Exception {
        Activity activity = TestGame.start().activity();
        ShadowActivity game = shadowOf(activity);
        JumpToURL jump = JumpToURL.getInstance();
        // "[a]" with "[]" or bracketless packages: no game to look for, the web link opens
        jump.ToUrl(activity, "[http://a]", "[]");
        assertEquals("http://a", game.getNextStartedActivity().getDataString());
        jump.ToUrl(activity, "[http://b]", "p");
        assertEquals("http://b", game.getNextStartedActivity().getDataString());
        // "[a, b]": b opens first, a half a second later; the packages pair up the same way
        jump.ToUrl(activity, "[http://a, http://b]", "[p, q]");
        assertEquals("http://b", game.getNextStartedActivity().getDataString());
        TestGame.await(() -> game.peekNextStartedActivity() != null);
        assertEquals("http://a", game.getNextStartedActivity().getDataString());
        // Packages come back one per call, in the same reversed order as the links, q then p.
        assertEquals("q", jump.getPackageName());
        assertEquals("p", jump.getPackageName());
        // "[]" or bracketless links open nothing
        jump.ToUrl(activity, "[]", "[p]");
        jump.ToUrl(activity, "http://c", "[]");
        // Neither of the two calls started anything.
        assertNull(game.getNextStartedActivity());
    }
}
