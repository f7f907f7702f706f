/*
 * Drives a singleton ad integration for one ad channel. initSDK stores the host Activity and reads
 * the app and placement ids from SDKParams. It then either shows a consent dialog or goes straight
 * to ad-union initialisation, depending on a flag kept in SharedPreferences. After a successful
 * init, loadAd creates one interstitial and one rewarded-video object on the UI thread, and
 * showInterstitial and showVideo later play them if they report ready. A finished rewarded video
 * is reported to the IAdsListener from the latest showVideo call and is immediately replaced by a
 * new one, while shows, clicks and completions are also sent as analytics events that carry the
 * shared channel map.
 */
package com.welretia.sdk.channel.hykb.ad;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad3839.adunion.HykbAdUnionInterstitial;
import com.ad3839.adunion.HykbAdUnionParams;
import com.ad3839.adunion.HykbAdUnionSDK;
import com.ad3839.adunion.HykbAdUnionVideo;
import com.ad3839.adunion.listener.HykbAdInitListener;
import com.ad3839.adunion.listener.HykbInterstitialAdListener;
import com.ad3839.adunion.listener.HykbRewardVideoAdListener;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IActivityCallback;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.channel.hykb.utils.StatementDialog;
import com.welretia.sdk.plugin.WelretiaAnalytics;
import com.welretia.sdk.utils.PermissionUtil;

import java.util.HashMap;
import java.util.Map;

public class AdSDK {
    /**
     * Created lazily on the first getInstance call, with no synchronisation.
     */
    private static AdSDK instance;
    /**
     * Host Activity set by initSDK and used for preferences, resources, the dialog and as the ad
     * owner, so initSDK must run before any other method here.
     */
    private Activity context;
    /**
     * Listener from the most recent showVideo call; each call replaces it, and it is the one told
     * when a rewarded video completes.
     */
    private IAdsListener iAdsListener;

    private static final String TAG = "Welretia_HykbAd";

    /**
     * Opened in parseSDKParams and read by initOther, so parseSDKParams has to run first.
     */
    private SharedPreferences preferences;

    private FrameLayout.LayoutParams layoutParams;
    private ViewGroup container;
    private boolean bannerBottom = false;

    /**
     * Preference key of the consent flag; changing it would hide earlier consents and bring the
     * dialog back.
     */
    private static final String PROTOCOL = "protocl";

    /**
     * Both ad objects stay null until ad-union init succeeds, and each load call replaces the
     * previous instance; the show methods check for null.
     */
    private HykbAdUnionVideo adUnionVideo;
    private HykbAdUnionInterstitial adUnionInterstitial;

    /**
     * appId is required by initAd; gameId only gates the onResume hook.
     */
    private String appId, gameId, app_udid;

    private String interstitialPosId, videoPosId;

    /**
     * Analytics payload naming the channel; it is created in loadAd, so every event listener reads
     * whatever this field holds at the moment the event fires.
     */
    private Map<String, Object> map;

    private AdSDK() {
    }

    public static AdSDK getInstance() {
        if (instance == null) {
            instance = new AdSDK();
        }
        return instance;
    }

    /**
     * SDK初始化
     */
    public void initSDK(Activity context, SDKParams params) {
        // Must be set before parseSDKParams, which opens the preferences through this Activity.
        this.context = context;
        parseSDKParams(params);
        // Starts either the consent dialog or ad init; both finish asynchronously, so initSDK
        // returns before any ad is ready.
        initOther();

        // Registers with the host SDK so lifecycle events are forwarded here; only onResume does
        // any work.
        WelretiaSDK.getInstance().setActivityCallback(new IActivityCallback() {
            @Override
            public void onCreate() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
                // gameId may be absent from SDKParams; the resume hook runs checkApk only when it
                // was configured.
                if (gameId != null) {
                    Log.d(TAG, "onResume");
                    checkApk();
                }
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void attachBaseContext(Context newBase) {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void onNewIntent(Intent intent) {
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions,
                                                  int[] grantResults) {
            }

            @Override
            public void onBackPressed() {
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }
        });
    }

    private void parseSDKParams(SDKParams params) {
        appId = params.getString("HYKB_APPID");
        interstitialPosId = params.getString("HYKB_INTERSTITIAL_ID");
        videoPosId = params.getString("HYKB_VIDEO");

        gameId = params.getString("HYKB_GAMEID");
        app_udid = params.getString("HYKB_APPUDID");

        Log.d(TAG, "appId, " + appId);
        Log.d(TAG, "gameId, " + gameId);
        Log.d(TAG, "app_udid, " + app_udid);

        // Holds the PROTOCOL flag. Once it is true, later launches skip the agreement dialog.
        preferences = context.getSharedPreferences("privateStatement", Context.MODE_PRIVATE);
    }

    /**
     * 开启权限
     **/
    private void openPermissions() {
        Log.d(TAG, "openPermissions");
        // Maps each runtime permission to a readable label; entries are added only above API level
        // M (23), so on 23 and below an empty map is passed.
        Map<String, String> map = new HashMap<String, String>();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            map.put(Manifest.permission.READ_PHONE_STATE, "电话状态");
            map.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位");
            map.put(Manifest.permission.ACCESS_FINE_LOCATION, "地理位置");
        }

        PermissionUtil.withPermission(context, context.getPackageName(), map,
                new PermissionUtil.PermissionRequestCallback() {
                    @Override
                    public void granted() {
                        Log.d(TAG, "openPermissions -> granted");
                        //获得权限后 初始广告
                        initAd();
                    }

                    @Override
                    public void denied() {
                        Log.d(TAG, "openPermissions -> denied");
                        // Refusing ends the whole process, so ads are never initialised in that
                        // case.
                        System.exit(0);
                    }
                });
    }

    private void initAd() {
        Log.d(TAG, "initAd");
        // Ad-union params are built from appId with debug output switched on.
        HykbAdUnionParams params = new HykbAdUnionParams.Builder(appId)
                .setDebug(true)
                .build();
        HykbAdUnionSDK.init(context, params, new HykbAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d(TAG, "initAd -> onSucceed");
                // Ads load only after init reports success; on failure nothing is retried and both
                // ad objects stay null.
                loadAd();
            }

            @Override
            public void onFailed(String msg) {
                Log.d(TAG, "init failed: " + msg);
            }
        });
    }

    private void initOther() {
        // A missing or false flag shows the consent dialog; once the positive button has stored
        // true, later launches init ads directly.
        if (!preferences.getBoolean(PROTOCOL, false)) {
            privacyStatement();
        } else {
            initAd();
        }
    }

    private void privacyStatement() {
        StatementDialog.Builder builder = new StatementDialog.Builder(context);

        // Title and message are string resources looked up by name in the host package; a missing
        // name yields id 0, and getString then throws.
        builder.setTitle(context.getResources().getString(
                getResourceId("protocol_title", "string")
        )).setMessage(
                context.getResources().getString(
                        getResourceId("protocol_message", "string")
                )
        );
        builder.setPositiveButtonClickListener("同意", new StatementDialog.DialogClickListener() {
            @Override
            public void onClick(StatementDialog dialog, int which) {
                dialog.dismiss();
                Log.e(TAG, "setPositiveButtonClickListener");
                // commit writes synchronously, so the flag is stored before ads start.
                preferences.edit().putBoolean(PROTOCOL, true).commit();
                initAd();
            }
        }).setNegativeButtonClickListener("取消", new StatementDialog.DialogClickListener() {
            @Override
            public void onClick(StatementDialog dialog, int which) {
                dialog.dismiss();
                Log.e(TAG, "setNegativeButtonClickListener");
                // Declining exits the app, so no ad code runs without consent.
                System.exit(0);
            }
        });

        StatementDialog dialog = builder.create();
        dialog.show();
    }

    private int getResourceId(String key, String type) {
        // Returns 0 when no resource of that name and type exists in the Activity's package.
        return context.getResources().getIdentifier(key, type, context.getPackageName());
    }

    /**
     * 广告加载
     */
    protected void loadAd() {
        // A fresh map is made on each loadAd call; listeners read the field when each event fires,
        // not when they are created.
        map = new HashMap<>();
        map.put("广告渠道", "好游快爆");

        // Ad creation is posted to the Activity's UI thread whichever thread the init callback ran
        // on.
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                loadInterstitial();
                loadVideo();
            }
        });
    }

    private void loadVideo() {
        // Each call builds a new video for videoPosId and drops the reference to the previous one.
        adUnionVideo = new HykbAdUnionVideo(
                context,
                videoPosId,
                new HykbRewardVideoAdListener() {
                    @Override
                    public void onVideoAdShow() {
                        Log.d(TAG, "onVideoAdShow");
                        WelretiaAnalytics.getInstance().event("激励-展示", map);
                    }

                    @Override
                    public void onVideoAdLoaded() {
                        Log.d(TAG, "onVideoAdLoaded");
                    }

                    @Override
                    public void onVideoAdFailed(String msg) {
                        Log.d(TAG, "onVideoAdFailed, " + msg);
                    }

                    @Override
                    public void onVideoAdComplete() {
                        Log.d(TAG, "onVideoAdComplete");
                        // Reports the reward to whichever listener the latest showVideo call
                        // stored.
                        iAdsListener.onAdsComplete();
                        WelretiaAnalytics.getInstance().event("激励-完整播放", map);
                        // A new video is created right away, so the next showVideo finds one
                        // loading or ready.
                        loadVideo();
                    }

                    @Override
                    public void onVideoAdClosed() {
                        Log.d(TAG, "onVideoAdClosed");
                    }

                    @Override
                    public void onVideoAdClicked() {
                        Log.d(TAG, "onVideoAdClicked");
                        WelretiaAnalytics.getInstance().event("激励-点击", map);
                    }
                }
        );
    }

    private void loadInterstitial() {
        // Unlike the video, nothing here reloads after close, so later showInterstitial calls
        // reuse this same object.
        adUnionInterstitial = new HykbAdUnionInterstitial(
                context,
                interstitialPosId,
                new HykbInterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded() {
                        Log.d(TAG, "onInterstitialLoaded");
                    }

                    @Override
                    public void onInterstitialLoadFailed(String msg) {
                        Log.d(TAG, "onInterstitialLoadFailed: " + msg);
                    }

                    @Override
                    public void onInterstitialClosed() {
                        Log.d(TAG, "onInterstitialClosed");
                    }

                    @Override
                    public void onInterstitialClicked() {
                        Log.d(TAG, "onInterstitialClicked");
                        WelretiaAnalytics.getInstance().event("插屏-点击", map);
                    }
                }
        );
    }

    private void loadBanner() {
        Log.d(TAG, "loadBanner");
        container = context.findViewById(android.R.id.content);

        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // bannerBottom starts false, so the default gravity is top centre.
        if (bannerBottom) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        } else {
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
        }
    }

    /**
     * 展示插屏
     */
    public void showInterstitial() {
        Log.d(TAG, "showInterstitial, " + interstitialPosId);
        // When the interstitial is missing or not loaded yet this does nothing, starts no reload
        // and sends no signal.
        if (adUnionInterstitial != null && adUnionInterstitial.isReady()) {
            Log.d(TAG, "showInterstitial was ready");
            adUnionInterstitial.show();
            // The show event is logged straight after show(), not from a listener callback.
            WelretiaAnalytics.getInstance().event("插屏-展示", map);
        }
    }

    /**
     * 展示视频广告
     */
    public void showVideo(IAdsListener iAdsListener) {
        Log.d(TAG, "showVideo, " + videoPosId);
        // Stored before the readiness check, so a completion of this video or of a reloaded one
        // reports to this caller.
        this.iAdsListener = iAdsListener;

        if (adUnionVideo != null && adUnionVideo.isReady()) {
            Log.d(TAG, "showVideo was ready");
            // onAdsLoaded is sent before show(). When not ready, the listener gets no callback and
            // only a new video is created for a later call.
            iAdsListener.onAdsLoaded();
            adUnionVideo.show();
        } else {
            loadVideo();
        }
    }

    public void showBanner() {

    }

    private void checkApk() {

    }
}
