/*
 * Talks to the Tutti ad server and shows its image ads in a full-screen dialog. Init sends a
 * signed match request. Each L method sends a signed lookup whose first listed ad has its material
 * downloaded into the cache and is kept in loadedAds under its type. Each S method takes that ad
 * out and shows it, and each plain method does a lookup and then a show. Requests run on a new
 * thread and post every callback to the main thread. Init must run first, because lookups,
 * material paths and dialogs all use the activity it stores.
 */
package com.welretia.game.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.welretia.game.sdk.constants.AvailableInfo;
import com.welretia.game.sdk.constants.LookupInfo;
import com.welretia.game.sdk.constants.LookupJsonToBean;
import com.welretia.game.sdk.constants.MatchInfo;
import com.welretia.game.sdk.services.DownloadService;
import com.welretia.game.sdk.util.JumpToURL;
import com.welretia.game.sdk.util.TuttiLogger;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.OnAdsInitListener;
import com.welretia.sdk.OnAdsSplashListener;
import com.welretia.sdk.OnTuInitListener;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.utils.GUtils;
import com.welretia.sdk.utils.WelretiaHttpUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Does what TuttiSDK forwards: matches the game with the Tutti server, loads the ad it lists for an
 * ad type (1 splash, 2 interstitial, 3 rewarded) and the activity's orientation, and shows the
 * ad's material full screen.
 */
public class TuttiManager {
    /**
     * Tag for the TuttiLogger lines and for the Log.e lines of rewardedAnswer.
     */
    private static final String TAG = "TuttiManager";

    /**
     * The loaded ad of each ad type, until it is shown.
     */
    private final Map<Integer, AvailableInfo> loadedAds = new ConcurrentHashMap<>();
    /**
     * Set by Init; lookup, material and show all read it, so none of them may run before Init.
     */
    private Activity activity;

    /**
     * Private, so the one instance is the one TuttiHolder makes.
     */
    private TuttiManager() {
    }

    /**
     * The JVM initialises TuttiHolder once, on the first call here, so every caller shares one
     * manager and one loadedAds map.
     */
    public static TuttiManager getInstance() {
        return TuttiHolder.instance;
    }

    /**
     * The match goes through request with adType 0, so answer stops after the status check and
     * stores no ad; initListener hears the outcome on the main thread.
     */
    public void Init(Context application, Activity activity, boolean logEnabled, boolean useOaid, final OnAdsInitListener initListener) {
        this.activity = activity;
        // A static flag, so it switches TuttiLogger output for all of its users, not just this
        // manager.
        TuttiLogger.isDebug = logEnabled;
        // Whole seconds as text; the same string goes both into the request and into sign, so the
        // two always agree.
        String postTime = String.valueOf(System.currentTimeMillis() / 1000);
        MatchInfo matchInfo = new MatchInfo();
        matchInfo.setAppId(setting("TUTTI_APPID"));
        matchInfo.setUserId(GUtils.getDeviceID(activity));
        matchInfo.setPostTime(postTime);
        matchInfo.setSign(sign(postTime));
        // getCurrChannel parses WELRETIA_CHANNEL as an int, so a missing or non-numeric setting
        // throws here, before any request is sent.
        matchInfo.setChannelId(String.valueOf(WelretiaSDK.getInstance().getCurrChannel()));
        request("/match?" + matchInfo.toURL(), 0, new OnTuInitListener() {
            @Override
            public void onSuccess() {
                initListener.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                initListener.onFailed(msg);
            }
        });
    }

    /**
     * Only loads: callback.onSuccess comes after the material file is written and the ad is
     * stored, and nothing is shown.
     */
    public void LEidos1(OnTuInitListener callback) {
        lookup(1, callback);
    }

    /**
     * Passes the listener on unwrapped, because it already has the shape show answers.
     */
    public void SEidos1(OnAdsSplashListener listener) {
        show(1, listener);
    }

    /**
     * The same listener gets a lookup failure, a nothing-loaded failure, or onSuccess once the ad
     * is closed; it never hears that the ad was shown.
     */
    public void Eidos1(OnTuInitListener listener) {
        loadThenShow(1, listener, closeAnswer(listener));
    }

    public void LEidos2(OnTuInitListener callback) {
        lookup(2, callback);
    }

    /**
     * Wrapped by closeAnswer, so here onSuccess means the ad was closed, not that it appeared.
     */
    public void SEidos2(OnTuInitListener listener) {
        show(2, closeAnswer(listener));
    }

    public void Eidos2(OnTuInitListener listener) {
        loadThenShow(2, listener, closeAnswer(listener));
    }

    public void LEidos3(OnTuInitListener callback) {
        lookup(3, callback);
    }

    /**
     * When nothing is loaded, rewardedAnswer only logs it, so the listener hears nothing.
     */
    public void SEidos3(IAdsListener listener) {
        show(3, rewardedAnswer(listener));
    }

    /**
     * callback only hears a lookup failure and is never told of success; the show's events go to
     * listener through rewardedAnswer.
     */
    public void Eidos3(OnTuInitListener callback, IAdsListener listener) {
        loadThenShow(3, callback, rewardedAnswer(listener));
    }

    /**
     * Asks the server for the ad of adType in the activity's orientation.
     */
    private void lookup(int adType, OnTuInitListener callback) {
        String postTime = String.valueOf(System.currentTimeMillis() / 1000);
        LookupInfo lookupInfo = new LookupInfo();
        lookupInfo.setAppId(setting("TUTTI_APPID"));
        lookupInfo.setUserId(GUtils.getDeviceID(activity));
        // Any orientation other than landscape, including an undefined one, is sent as portrait.
        lookupInfo.setOrientation(activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
        lookupInfo.setAdType(String.valueOf(adType));
        lookupInfo.setPostTime(postTime);
        lookupInfo.setSign(sign(postTime));
        // adType travels with the request so that answer stores the ad under the same key that
        // show later removes.
        request("/lookup?" + lookupInfo.toURL(), adType, callback);
    }

    /**
     * Sends the request on a worker thread and answers the callback on the main thread.
     */
    private void request(final String path, final int adType, final OnTuInitListener callback) {
        // A new thread per request and no queue: two lookups of one type can overlap, and
        // whichever stores last is the ad that show finds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error;
                try {
                    // A null result is the success signal.
                    error = answer(path, adType);
                } catch (IOException e) {
                    // A failed fetch or download becomes the failure message, so the callback
                    // still gets an answer.
                    error = e.toString();
                }
                // error is assigned in two branches, so it is copied into a final local for the
                // inner Runnable.
                final String failure = error;
                // Posting keeps every callback on the main thread; show in loadThenShow relies on
                // this to build its dialog.
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed(failure);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The failure message, or null when the server answered status "1". For a lookup (adType 1 to
     * 3; 0 is the match) the first listed ad's material is downloaded and the ad kept for showing.
     */
    private String answer(String path, int adType) throws IOException {
        // The path begins with "/" and is appended straight to TUTTI_SERVER_URL.
        String body = WelretiaHttpUtils.httpGet(setting("TUTTI_SERVER_URL") + path);
        TuttiLogger.d(TAG, path + " answered " + body);
        // A null body is reported as an unreachable server, not as an empty answer.
        if (body == null) {
            return "Tutti server not reached";
        }
        LookupJsonToBean answer = new Gson().fromJson(body, LookupJsonToBean.class);
        // Only the exact string "1" is success; any other status returns the server's message.
        if (!"1".equals(answer.getStatus())) {
            return answer.getMessage();
        }
        // The match answer carries no ad to store, so it ends here.
        if (adType == 0) {
            return null;
        }
        List<LookupJsonToBean.ContentBean.AvailableAdsBean> ads = answer.getContent().getAvailableAds();
        if (ads.isEmpty()) {
            return "no Tutti ad of type " + adType;
        }
        AvailableInfo info = new AvailableInfo();
        // Only the first listed ad is used; any others in the list are ignored.
        info.setControlAvailableAdsBean(ads.get(0));
        // Blocks this worker until the file is written; if it throws, the put below is skipped and
        // any ad stored earlier for the type stays. Example: adPosId "7" with suffix "png" is
        // written to cacheDir/tutti_7.png, overwriting an earlier file of that name.
        DownloadService.download(info.getOssUrl(), material(info));
        // Stored only after the material is on disk, so show can decode it right away.
        loadedAds.put(adType, info);
        return null;
    }

    /**
     * show runs inside a lookup callback, which request posts to the main thread, as the dialog
     * needs.
     */
    private void loadThenShow(final int adType, final OnTuInitListener callback, final OnAdsSplashListener answer) {
        lookup(adType, new OnTuInitListener() {
            @Override
            public void onSuccess() {
                show(adType, answer);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        });
    }

    /**
     * Shows the loaded ad of adType full screen with a close control; a tap on the material opens
     * the ad's link. Answers onAdsShow when shown, onAdsClose when closed and onAdsFailed when
     * nothing is loaded.
     */
    private void show(int adType, final OnAdsSplashListener answer) {
        // remove, not get: each loaded ad is shown at most once, and a second show without a new
        // lookup answers onAdsFailed.
        final AvailableInfo info = loadedAds.remove(adType);
        if (info == null) {
            answer.onAdsFailed("no Tutti ad of type " + adType + " loaded");
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        ImageView material = new ImageView(activity);
        // BitmapFactory.decodeFile gives null for a missing or undecodable file, which leaves the
        // image view empty rather than failing.
        material.setImageBitmap(BitmapFactory.decodeFile(material(info).getPath()));
        material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap leaves the dialog open and hands the ad's type, position id, links and
                // package names to JumpToURL.ToUrl.
                JumpToURL.getInstance().ToUrl(activity, info.getAdType(), info.getAdPosId(), info.getLink(), String.valueOf(info.getPackageName()));
            }
        });
        Button close = new Button(activity);
        close.setText("X");
        // The button only dismisses; the dismiss listener below then reports the close.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(material);
        // Top right in left-to-right layouts, because END follows layout direction.
        layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(layout);
        // Set before show so that every dismissal, the X button or a back press, reports
        // onAdsClose exactly once.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                answer.onAdsClose();
            }
        });
        dialog.show();
        // Called right after dialog.show on the same thread, before the user can close it.
        answer.onAdsShow();
    }

    /**
     * Answers a one-listener show: onSuccess when closed, onFailed when nothing is loaded.
     */
    private static OnAdsSplashListener closeAnswer(final OnTuInitListener listener) {
        // Being shown is not reported, so the one listener only hears the close or the failure.
        return new OnAdsSplashListener() {
            @Override
            public void onAdsShow() {
            }

            @Override
            public void onAdsClose() {
                listener.onSuccess();
            }

            @Override
            public void onAdsFailed(String msg) {
                listener.onFailed(msg);
            }
        };
    }

    /**
     * Rewarded answer: onAdsLoaded when shown, onAdsComplete when closed; IAdsListener has no
     * failure, so nothing loaded is only logged.
     */
    private static OnAdsSplashListener rewardedAnswer(final IAdsListener listener) {
        // Maps the dialog appearing to onAdsLoaded and its closing to onAdsComplete.
        return new OnAdsSplashListener() {
            @Override
            public void onAdsShow() {
                listener.onAdsLoaded();
            }

            @Override
            public void onAdsClose() {
                listener.onAdsComplete();
            }

            @Override
            public void onAdsFailed(String msg) {
                Log.e(TAG, msg);
            }
        };
    }

    /**
     * answer writes the file and show reads it through this same name, built from the ad's
     * position id and file suffix.
     */
    private File material(AvailableInfo info) {
        return new File(activity.getCacheDir(), "tutti_" + info.getAdPosId() + "." + info.getFileSuffix());
    }

    /**
     * Null when the key is missing from welretia_config.properties.
     */
    private static String setting(String key) {
        return WelretiaSDK.getInstance().getSDKParams().getString(key);
    }

    /**
     * Lower-case MD5 hex of appId + postTime + TUTTI_APPKEY.
     */
    private static String sign(String postTime) {
        // Example: appId "10", postTime "123" and key "k" give the text "10123k", whose MD5 digest
        // is then formatted below.
        String text = setting("TUTTI_APPID") + postTime + setting("TUTTI_APPKEY");
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x pads back the leading zeros that
            // BigInteger drops, so the result is always 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only converts the checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Holder class, loaded on the first getInstance call.
     */
    private static final class TuttiHolder {
        private static final TuttiManager instance = new TuttiManager();
    }
}
