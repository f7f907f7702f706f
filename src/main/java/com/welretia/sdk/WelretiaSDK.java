/*
 * Holds one SDK per process. init must run first, because every plugin getter, getSDKParams and
 * each setting getter reads state it sets. setSDKListener must run before onChannelLogin,
 * onPayFailed or exit, which all call that listener. Each plugin slot stays null when its PLUGIN_
 * setting is missing.
 */
package com.welretia.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welretia.sdk.log.LogUtil;
import com.welretia.sdk.utils.operation.ProxyManager;
import com.welretia.sdk.utils.operation.SwitchManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The game's entry point: init(activity) loads welretia_config.properties and creates the
 * configured plugins; the game reaches them through getUser(), getPay(), getAds() and
 * getOtherAds(), and hears their results through its IWelretiaSDKListener.
 */
public class WelretiaSDK {
    /**
     * Asset read by init with the UTF-8 charset.
     */
    private static final String CONFIG_FILE = "welretia_config.properties";

    /**
     * One logger shared by the SDK and its plugins through getLogUtil.
     */
    private final LogUtil logUtil = new LogUtil();
    /**
     * Kept in the order registered; nothing removes an entry.
     */
    private final List<IActivityCallback> activityCallbacks = new ArrayList<>();
    /**
     * The activity given to init; PluginFactory passes it to plugin constructors, and exit
     * finishes it.
     */
    private Activity context;
    private SDKParams sdkParams;
    private IUser user;
    private IPay pay;
    private IAds ads;
    private IOtherAds otherAds;
    private IWelretiaSDKListener sdkListener;
    private IQueryListener queryListener;
    private UserInfo userInfo;

    private WelretiaSDK() {
    }

    public static WelretiaSDK getInstance() {
        return Holder.instance;
    }

    /**
     * A missing config is only logged, leaving the properties empty; every setting then reads null
     * and PluginFactory makes no plugin, so each slot stays null.
     */
    public void init(Activity activity) {
        this.context = activity;
        Properties properties = new Properties();
        try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
            // An explicit UTF-8 reader; Properties.load on a bare InputStream would read
            // ISO-8859-1 and garble non-ASCII values.
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            logUtil.exception("init: " + CONFIG_FILE + " not read", e);
        }
        // Must be set before the plugins are made, because PluginFactory reads PLUGIN_<type>
        // through getSDKParams.
        sdkParams = new SDKParams(properties);

        PluginFactory factory = PluginFactory.getInstance();
        // A configured class that does not implement the interface throws ClassCastException at
        // these casts.
        user = (IUser) factory.initPlugin(1);
        pay = (IPay) factory.initPlugin(2);
        Object adsPlugin = factory.initPlugin(3);
        // Only a non-null plugin is proxied; otherwise ads stays null.
        ads = adsPlugin == null ? null : (IAds) new ProxyManager(adsPlugin).init();
        otherAds = (IOtherAds) factory.initPlugin(4);

        SwitchManager.getInstance().init();
    }

    public void setSDKListener(IWelretiaSDKListener listener) {
        this.sdkListener = listener;
    }

    public IUser getUser() {
        return user;
    }

    public IPay getPay() {
        return pay;
    }

    public IAds getAds() {
        return ads;
    }

    public IOtherAds getOtherAds() {
        return otherAds;
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public LogUtil getLogUtil() {
        return logUtil;
    }

    public String getAppID() {
        return sdkParams.getString("WELRETIA_APPID");
    }

    public String getClientId() {
        return sdkParams.getString("WELRETIA_CLIENTID");
    }

    /**
     * trim lets " 3 " read as 3; a missing key or non-numeric text throws instead.
     */
    public int getCurrChannel() {
        return Integer.parseInt(sdkParams.getString("WELRETIA_CHANNEL").trim());
    }

    /**
     * True only when WELRETIA_PAY2ADS is "true" in any letter case.
     */
    public boolean getPay2Ads() {
        return sdkParams.getBoolean("WELRETIA_PAY2ADS");
    }

    /**
     * Posts the task to the main looper; it runs after the caller returns.
     */
    public void runOnMainThread(Runnable runnable) {
        // A new Handler each call; the task is queued even when the caller is already on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setActivityCallback(IActivityCallback callback) {
        // Duplicates are allowed: a callback added twice gets each event twice.
        activityCallbacks.add(callback);
    }

    /**
     * Relays to every registered callback in registration order.
     */
    public void onResume() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onResume();
        }
    }

    public void onDestroy() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onDestroy();
        }
    }

    public void setQueryListener(IQueryListener listener) {
        this.queryListener = listener;
    }

    /**
     * Stores the login and logs it before telling the listener, so getters that read userInfo
     * already see it in onLogin.
     */
    public void onChannelLogin(UserInfo userInfo) {
        this.userInfo = userInfo;
        logUtil.invocation("onChannelLogin " + userInfo);
        sdkListener.onLogin(userInfo);
    }

    public void onPayFailed(String msg) {
        logUtil.error("onPayFailed " + msg);
        sdkListener.onPayFailed(msg);
    }

    /**
     * The game hears onExit before its activity is finished.
     */
    public void exit() {
        sdkListener.onExit();
        context.finish();
    }

    /**
     * Needs a PLUGIN_3 setting; without one, ads is null here.
     */
    public void rewardedVideoAd(IAdsListener listener) {
        ads.rewardedVideoAd(listener);
    }

    /**
     * Holder class, loaded on the first getInstance call.
     */
    private static class Holder {
        private static final WelretiaSDK instance = new WelretiaSDK();
    }
}
