/*
 * Default IShare that reports a result to the caller and shows placeholder dialogs instead of
 * sharing anything. ShareToShow picks one of three cases: a null activity fails with an error
 * dialog, a non-empty ShareID succeeds with a test dialog, and an empty ShareID fails with an
 * error dialog. Every dialog is built on the context captured in the constructor; the activity
 * argument is only checked for null. In each case the listener is called before the dialog
 * appears.
 */
package com.welretia.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IShare;
import com.welretia.sdk.IShareUiListener;

/**
 * IShare接口的默认实现，仅弹出测试对话框
 */
public class WelretiaDefaultShare implements IShare {
    /**
     * Taken from WelretiaSDK once at construction and used for every dialog instead of the
     * activity passed to ShareToShow.
     */
    private Activity context;

    public WelretiaDefaultShare() {
        this.context = WelretiaSDK.getInstance().getContext();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Reports every method as unsupported.
        return false;
    }

    /**
     * Does nothing; no share registration happens in this implementation.
     */
    @Override
    public void ShareRegToQQ_WX(Context context, String QQ_APP_ID, String WX_APP_ID) {
    }


    @Override
    public void ShareToShow(Activity activity, String ShareID, final IShareUiListener iShareUiListener) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultShare.class.getSimpleName() + ".ShareToShow()");
        // This dialog is shown directly on the calling thread, while the other two branches post
        // through runOnMainThread.
        if (activity == null) {
            iShareUiListener.onFailed("activityis null");
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("Error")
                    .setMessage("activityis null")
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
            dialog.show();
        } else if (!ShareID.isEmpty()) {
            iShareUiListener.onSucceed();
            WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Each setPositiveButton call replaces the previous one, so only the last
                    // button, "Close", appears; all handlers are empty and a press simply
                    // dismisses the dialog.
                    AlertDialog dialog = new AlertDialog.Builder(context)
                            .setTitle("ShareToShow Test")
                            .setMessage("You have integrated the ShareSdk correctly. The Share window will be shown in production environment.")
                            .setPositiveButton("WX", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setPositiveButton("Moments", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setPositiveButton("QQ", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create();
                    dialog.show();
                }
            });
        } else {
            // Reached only with a non-null activity and an empty ShareID.
            iShareUiListener.onFailed("ShareID is null");
            WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog dialog = new AlertDialog.Builder(context)
                            .setTitle("Error")
                            .setMessage("ShareID is null")
                            .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create();
                    dialog.show();
                }
            });
        }
    }
}
