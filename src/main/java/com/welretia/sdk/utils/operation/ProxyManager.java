/*
 * Wraps an object in a dynamic proxy that checks remote on/off flags before forwarding ad calls.
 * The constructor stores the target in a static field, init builds the proxy, and the handler
 * reads that field on every call. Construction must therefore come before init, and a newer
 * ProxyManager retargets every earlier proxy. Any other method is forwarded without a check.
 */
package com.welretia.sdk.utils.operation;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyManager {

    private static final String TAG = "WelretiaProxyManager";
    private static Object targetObject;

    public ProxyManager(Object targetObject) {
        ProxyManager.targetObject = targetObject;
    }

    public Object init() {
        // The proxy implements only the interfaces that the target's own class declares directly,
        // not those of its superclasses, and the caller must cast the result to one of them.
        return Proxy.newProxyInstance(targetObject.getClass().getClassLoader(),
                targetObject.getClass().getInterfaces(), new InnerInvocationHandler()
        );
    }

    static class InnerInvocationHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object result = null;
            try {
                Log.d(TAG,"ResultsJsonToBean:"+ ResultsBean.getInstance().toString());
                // 根据广告类型读取对应的开关，其他方法默认放行
                Boolean enabled;
                // Matching is by method name alone, so a same-named method on any proxied
                // interface is gated whatever its parameters.
                switch (method.getName()) {
                    case "bannerAd":
                        enabled = ResultsBean.getInstance().getData().getBanner();
                        break;
                    case "interstitialAd":
                        enabled = ResultsBean.getInstance().getData().getInterstitial();
                        break;
                    case "rewardedVideoAd":
                        enabled = ResultsBean.getInstance().getData().getRewardedVideo();
                        break;
                    default:
                        enabled = true;
                        break;
                }
                // When the ad switch is off, the target is never called and the proxy returns
                // null. Before the switch first answers, the flag is null and the call goes through.
                if (enabled == null || enabled) {
                    result = method.invoke(targetObject, args);
                }
                Log.d(TAG, "调用success");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "error-->>"+e);
                throw e;
            }
            return result;
        }
    }
}
