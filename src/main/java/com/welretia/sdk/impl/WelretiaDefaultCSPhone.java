/*
 * Delivers customer-service contact text to a caller's ICSPhoneUiListener through one lazily
 * created instance. CSContactInformation first asks PluginFactory for plugin 12; with a plugin it
 * settles the request from the IsDebug string or delegates to the plugin, and without one it shows
 * a test dialog whose two buttons map to onSucceed(CS_Info) and onFailed.
 * CSContactInformationDialog is separate and just shows a caller-supplied title and message.
 */
package com.welretia.sdk.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.ICSPhone;
import com.welretia.sdk.ICSPhoneUiListener;
import com.welretia.sdk.PluginFactory;

public class WelretiaDefaultCSPhone implements ICSPhone {
    private ICSPhone icsPhonePlugin;
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static WelretiaDefaultCSPhone instance = null;
    /**
     * The text handed to onSucceed both in the IsDebug "1" branch and by the fallback dialog's
     * positive button.
     */
    private static String CS_Info = "Email: support@mail.example\nQQ: 10000000";

    private WelretiaDefaultCSPhone() {
    }

    public static WelretiaDefaultCSPhone getInstance() {
        if (instance == null) {
            instance = new WelretiaDefaultCSPhone();
        }
        return instance;
    }

    /**
     * Queries the factory again on every call and overwrites icsPhonePlugin, so the field always
     * reflects the latest check; the default branch of CSContactInformation depends on this side
     * effect having just run.
     */
    private boolean CSPhonePluginIsSupport() {
        icsPhonePlugin = (ICSPhone) PluginFactory.getInstance().initPlugin(12);
        if (icsPhonePlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().invocation("CSPhonePlugin is not supported");
            return false;
        }
        return true;
    }


    /**
     * Posted through runOnMainThread because Android dialogs must be shown from the UI thread; the
     * listener hears back only on a button press, so cancelling the dialog another way triggers
     * neither callback.
     */
    private void CSPhoneDialog(final ICSPhoneUiListener icsPhoneUiListener) {
        final Context context = WelretiaSDK.getInstance().getContext();
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle("CSContactInformation Test")
                        .setMessage("You have integrated the Sdk correctly. The Share window will be shown in production environment.")
                        .setPositiveButton("True", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                icsPhoneUiListener.onSucceed(CS_Info);
                            }
                        }).setNegativeButton("False", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                icsPhoneUiListener.onFailed();
                            }
                        })
                        .create();
                dialog.show();
            }
        });
    }


    @Override
    public void CSContactInformation(String IsDebug, final ICSPhoneUiListener icsPhoneUiListener) {
        // The plugin check comes first, so when no plugin exists IsDebug is never read, even if it
        // is null.
        if (CSPhonePluginIsSupport()) {
            // With the plugin present, IsDebug "1" succeeds with CS_Info and "0" fails; any other
            // string asks the plugin. A null IsDebug throws NullPointerException from the switch.
            switch (IsDebug) {
                case "1":
                    icsPhoneUiListener.onSucceed(CS_Info);
                    break;
                case "0":
                    icsPhoneUiListener.onFailed();
                    break;
                default:
                    icsPhonePlugin.CSContactInformation(IsDebug, icsPhoneUiListener);
                    break;
            }
        } else {
            CSPhoneDialog(icsPhoneUiListener);
        }
    }

    /**
     * The dialog has no buttons, so closing it relies on the default cancel behaviour and nothing
     * is reported back to the caller.
     */
    public void CSContactInformationDialog(final String title, final String message) {
        final Context context = WelretiaSDK.getInstance().getContext();
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setInverseBackgroundForced(true)
                        .create();
                dialog.show();
            }
        });
    }

    /**
     * Answers true for every method name, whether or not a plugin was found.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }


}
