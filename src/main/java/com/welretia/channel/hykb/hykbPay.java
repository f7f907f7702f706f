/*
 * Payment entry for the hykb channel that reports only the method name pay as supported and hands
 * every payment to the shared hykbSDK singleton, which answers it as a failure.
 */
package com.welretia.channel.hykb;

import android.app.Activity;
import android.util.Log;

import com.welretia.sdk.IPay;
import com.welretia.sdk.PayParams;

public class hykbPay implements IPay {


    private hykbSDK _Instance = hykbSDK.getInstance();


    public hykbPay(Activity context) {
        Log.d("WelretiaUcUser", "EmptyPay login invoked");
    }

    private static final String[] supportedMethods = {
            "pay",
    };

    @Override
    public boolean isSupportMethod(String method) {
        // Exact, case-sensitive match; a null method gives false.
        for (String it : supportedMethods) {
            if (it.equals(method)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void pay(PayParams params) {
        _Instance.pay(params);
    }

}
