/*
 * Default IDeliver that reads purchases and products from the server and consumes purchases either
 * through the server or, in ads mode, by a rewarded video. The ads flag is read once in the
 * constructor and fixes which path consumePurchase takes for the life of the object.
 * queryInventory chains two async calls, unconsumed orders then product details, and merges them
 * into an Inventory. After a server consume succeeds, a separate price lookup through
 * WelretiaDeliver reports chargeSuccess to analytics, without holding back the caller's onSuccess.
 */
package com.welretia.sdk.impl;

import android.widget.Toast;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.IConsumeListener;
import com.welretia.sdk.IDeliver;
import com.welretia.sdk.IQueryListener;
import com.welretia.sdk.log.Log;
import com.welretia.sdk.plugin.WelretiaAnalytics;
import com.welretia.sdk.plugin.WelretiaDeliver;
import com.welretia.sdk.server.WelretiaCommunication;
import com.welretia.sdk.server.ICallback;
import com.welretia.sdk.server.Inventory;
import com.welretia.sdk.server.json.ProductInfo;
import com.welretia.sdk.server.json.PurchaseInfo;
import com.welretia.sdk.utils.GUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WelretiaDefaultDeliver implements IDeliver {

    /**
     * Captured from getPay2Ads in the constructor; later changes to that setting do not affect an
     * existing instance.
     */
    private boolean flag = false;

    public WelretiaDefaultDeliver() {
        // 初始化时判断是否开启广告模式
        flag = WelretiaSDK.getInstance().getPay2Ads();
        Log.d("WelretiaSDK", "flag: " + flag);
        // Toast.makeText needs a thread with a Looper, so in ads mode this constructor has to run
        // on the UI thread.
        if(flag) {
            Toast toast = Toast.makeText(WelretiaSDK.getInstance().getContext(),
                    "付费道具均可通过观看广告获取...", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void queryInventory(String userId, List<String> productIds, final IQueryListener listener) {
        // Stores the listener on WelretiaSDK before any request starts, in addition to calling it
        // directly from the callbacks below.
        WelretiaSDK.getInstance().setQueryListener(listener);
        // A null userId becomes "" so the server request always receives a string.
        if (userId == null) {
            userId = "";
        }
        // A null list becomes an empty one, which later takes the no-product branch; the final
        // copy lets the anonymous callback read it.
        final List<String> finalProductIds = productIds == null ? new ArrayList<String>() : productIds;
        WelretiaCommunication.getInstance().queryUnconsumedOrders(userId, GUtils.getDeviceID(WelretiaSDK.getInstance().getContext()),
                WelretiaSDK.getInstance().getClientId(), new ICallback<List<PurchaseInfo>>() {
                    @Override
                    public void onFailure(String error) {
                        listener.onFailure(error);
                    }

                    @Override
                    public void onSuccess(final List<PurchaseInfo> purchaseInfos) {
                        // Products are fetched only after the order query succeeds, so a failure
                        // at either step gives one onFailure and no Inventory. With ids ["a","b"]
                        // two requests run and the Inventory holds the products for a and b plus
                        // the orders; with no ids the second request is skipped and the product
                        // list is empty.
                        if (finalProductIds.size() > 0) {
                            WelretiaCommunication.getInstance().queryProducts(finalProductIds, WelretiaSDK.getInstance().getClientId(), new ICallback<List<ProductInfo>>() {
                                @Override
                                public void onFailure(String error) {
                                    listener.onFailure(error);
                                }

                                @Override
                                public void onSuccess(List<ProductInfo> productInfos) {
                                    listener.onSuccess(new Inventory(productInfos, purchaseInfos));
                                }
                            });
                        } else {
                            listener.onSuccess(new Inventory(new ArrayList<ProductInfo>(), purchaseInfos));
                        }
                    }
                });
    }

    @Override
    public void consumePurchase(final String productId, String extension, final String cpOrderId, final IConsumeListener listener) {
        Log.d("WelretiaSDK", "consumePurchase");
        // flag判断是否开启广告模式，开启广告模式后，通过观看广告发放道具
        if (flag) {
            WelretiaSDK.getInstance().rewardedVideoAd(new IAdsListener() {
                @Override
                public void onAdsLoaded() {
                    WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaAds.rewardedVideoAd() - consumePurchase, 加载广告");
                }

                @Override
                public void onAdsComplete() {
                    WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaAds.rewardedVideoAd() - consumePurchase, 展示完成");
                    listener.onSuccess();
                }
            });
        } else {
            // Wraps the caller's listener: failures pass through unchanged, while success first
            // starts the analytics price lookup.
            IConsumeListener iConsumeListener = new IConsumeListener() {
                @Override
                public void onFailure(String error) {
                    listener.onFailure(error);
                }

                @Override
                public void onSuccess() {
                    WelretiaSDK.getInstance().getLogUtil().invocation("计费点支付： " + productId + "，正在向服务端查询计费点信息");
                    // consumePurchase成功后查询计费点价格并上报支付统计
                    WelretiaDeliver.getInstance().queryInventory("", Collections.singletonList(productId), new IQueryListener() {
                        @Override
                        public void onFailure(String error) {
                            WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaPay.pay(productId) - queryInventory, 查询失败: " + error);
                        }

                        @Override
                        public void onSuccess(Inventory inventory) {
                            List<ProductInfo> productInfoList = inventory.getProductInfos();
                            if (productInfoList.size() == 1) {
                                ProductInfo productInfo = productInfoList.get(0);
                                if (productInfo.getProductId().equals(productId)) {
                                    WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaPay.pay(productId) - queryInventory, 查询成功: " + productInfo);
                                    try {
                                        double cpProductPrice = Double.parseDouble(productInfo.getPrice());
                                        WelretiaAnalytics.getInstance().chargeSuccess(cpOrderId, productId, cpProductPrice);
                                    } catch (NumberFormatException e) {
                                        WelretiaSDK.getInstance().getLogUtil().exception("NumberFormatException", e);
                                    }
                                } else {
                                    WelretiaSDK.getInstance().getLogUtil().error("WelretiaPay.pay(productId) - queryInventory, 查询返回的productId不是对应的");
                                }
                            } else {
                                WelretiaSDK.getInstance().getLogUtil().error(String.format("WelretiaPay.pay(productId) - queryInventory, 返回了%d个计费点信息", productInfoList.size()));
                            }
                        }
                    });
                    // Runs right after the lookup is started, not when it finishes, so the
                    // caller's success never waits on or depends on analytics; lookup problems are
                    // only logged.
                    listener.onSuccess();
                }
            };
            // Sends the consume request with the SDK client id; the result arrives through the
            // wrapper above.
            WelretiaCommunication.getInstance().consumePurchase(productId, extension, cpOrderId, WelretiaSDK.getInstance().getClientId(), iConsumeListener);
        }
    }
}
