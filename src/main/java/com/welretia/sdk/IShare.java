/*
 * Sharing plugin: ShareRegToQQ_WX takes a context and two app ids; ShareToShow answers an
 * IShareUiListener.
 */
package com.welretia.sdk;

import android.app.Activity;
import android.content.Context;

public interface IShare {
    boolean isSupportMethod(String methodName);

    void ShareRegToQQ_WX(Context context, String QQ_APP_ID, String WX_APP_ID);

    void ShareToShow(Activity activity, String ShareID, IShareUiListener iShareUiListener);
}
