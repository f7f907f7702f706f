/*
 * Fetches the per-ad-type on/off switches for this app and channel from a server and stores them
 * in the shared ResultsBean. init first resolves a channel name from the SDK's current channel id,
 * then builds a query URL and starts a thread that performs the HTTP GET and parses the JSON
 * reply. init returns before the reply arrives, so the flags keep their earlier values, null on
 * first use, until that thread finishes.
 */
package com.welretia.sdk.utils.operation;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.constant.ChannelConstantEnum;
import com.welretia.sdk.utils.WelretiaHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Objects;

public class SwitchManager {

    private static final String TAG = "WelretiaAdTypeSwitch";

    private final String UrlHead = "https://www.adswitch.example/cbc/API/get_game_ad_type_status.php?action=check_ad_status&app_udid=";
    private final String UrlChannel = "&channel_id=";
    private String url;

    public SwitchManager() {
    }

    /**
     * The holder class is initialised on first access, which makes creation of the shared instance
     * lazy and thread-safe.
     */
    public static SwitchManager getInstance() {
        return WelretiaHolder.instance;
    }

    public void init() {
        String channelName = getChannelName();
        getResults(channelName);
    }

    /**
     * 获取当前渠道名
     */
    private String getChannelName() {
        int currChannel = WelretiaSDK.getInstance().getCurrChannel();
        // Acts as the fallback when no enum constant has the current channel id; otherwise the
        // first matching constant wins.
        String channelName = ChannelConstantEnum.EMPTY.getData().getAnalyticKey();

        // Channel ids 999 (TOPON) and 21 (RSPP) cover several stores in one build. For them the name
        // comes from the APK's META-INF marker entry instead of the enum.
        if (currChannel == ChannelConstantEnum.TOPON.getData().getChannelId()
                || currChannel == ChannelConstantEnum.RSPP.getData().getChannelId()) {//多渠道
            channelName = Utils.getChannelFromMeta(WelretiaSDK.getInstance().getContext());
        } else {
            for ( ChannelConstantEnum channel : ChannelConstantEnum.values()) {
                if (channel.getData().getChannelId() ==  currChannel) {
                    channelName = channel.getData().getAnalyticKey();
                    break;
                }
            }
        }
        Log.d(TAG,"广告开关初始化OK，渠道为" + channelName);
        return channelName;
    }

    /**
     * 调用服务器，获取对应的广告类型返回值
     */
    private void getResults(String channelName) {
        String app_id = WelretiaSDK.getInstance().getAppID();
        Log.d(TAG,"AppID为" + app_id);
        url = null;
        try {
            // URLEncoder uses form encoding, which turns a space into '+'; the replacement gives
            // percent encoding instead, so "my store" becomes "my+store" and then "my%20store".
            url = URLEncoder.encode(channelName, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String head = WelretiaSDK.getInstance().getSDKParams().getString("WELRETIA_AD_SWITCH_URL");
        // A base URL from the SDK params overrides the built-in one. The app id is appended
        // unencoded, and the raw channel name is used if encoding failed.
        url = (head != null ? head : UrlHead) + app_id + UrlChannel + (url != null ? url : channelName);
        Log.d(TAG,"URL=" + url);

        // Network access runs off the calling thread, since Android forbids it on the main thread.
        // The thread reads the field url when it runs.
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                try {
                    String httpGetResults = WelretiaHttpUtils.httpGet(url);
                    Log.d(TAG, "httpGetResults=" + httpGetResults);

                    if (httpGetResults != null && !Utils.isEmpty(httpGetResults)) {

                        HashMap<String, Object> hashMapMessage = Utils.jsonToMap(httpGetResults);

                        // The reply must hold message, status and data keys. Each missing key logs
                        // an error and stops parsing, but the message and status already stored
                        // are kept.
                        if (hashMapMessage.containsKey("message")) {
                            String message = Objects.requireNonNull(hashMapMessage.get("message")).toString();
                            ResultsBean.getInstance().setMessage(message);

                            if (hashMapMessage.containsKey("status")) {
                                String status = Objects.requireNonNull(hashMapMessage.get("status")).toString();
                                ResultsBean.getInstance().setStatus(status);

                                if (hashMapMessage.containsKey("data")) {
                                    // With status "1", each flag is true only when its value
                                    // equals the string "1". jsonToMap stores scalars as strings,
                                    // so a JSON 1 or "1" both pass, and an absent key gives false.
                                    // Any other status enables all three ad types.
                                    if (status.equals("1")) {
                                        // jsonToMap returns nested objects as HashMap, so this
                                        // cast holds when data is an object.
                                        HashMap<?, ?> hashMapData = (HashMap<?, ?>) Objects.requireNonNull(hashMapMessage.get("data"));
                                        ResultsBean.getInstance().getData().setBanner(Objects.equals(hashMapData.get("banner"), "1"));
                                        ResultsBean.getInstance().getData().setInterstitial(Objects.equals(hashMapData.get("interstitial"), "1"));
                                        ResultsBean.getInstance().getData().setRewardedVideo(Objects.equals(hashMapData.get("rewardedVideo"), "1"));
                                    } else {
                                        ResultsBean.getInstance().getData().setBanner(true);
                                        ResultsBean.getInstance().getData().setInterstitial(true);
                                        ResultsBean.getInstance().getData().setRewardedVideo(true);
                                    }
                                    Log.d(TAG, "resultsJsonToBean=" + ResultsBean.getInstance().toString());
                                } else {
                                    Log.e(TAG, "json格式有问题，请确认格式是data");
                                }
                            } else {
                                Log.e(TAG, "json格式有问题，请确认格式是status");
                            }
                        } else {
                        Log.e(TAG, "json格式有问题，请确认格式是message");
                        }
                    } else {
                        Log.e(TAG, "访问服务器失败，请确认服务器能正常访问或访问链接没问题");
                    }
                } catch (Exception ex) {
                    Log.e(TAG, ex.toString());
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    private static final class WelretiaHolder {
        private static SwitchManager instance = new SwitchManager();
    }
}
