/*
 * Static screen helpers built on the default display's DisplayMetrics. dp2px multiplies by the
 * density, getScreenWidth reads widthPixels, and isLandscape checks the orientation in the
 * resource configuration.
 */
package com.welretia.sdk.channel.hykb.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class UiHelper {
    public static final String TAG = "UiHelper";


    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // A null context or a missing WindowManager returns an unfilled DisplayMetrics, whose
        // density and widthPixels are 0, so dp2px then returns 0.
        if (null != context) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (null != wm) {
                wm.getDefaultDisplay().getMetrics(dm);
            }
        }

        return dm;
    }


    // 获取屏幕宽度
    public static int getScreenWidth(Context activity) {
        DisplayMetrics displayMetrics = getDisplayMetrics(activity);
        return displayMetrics.widthPixels;
    }

    /**
     * dp转换为px
     */
    public static float dp2px(Context context, int dp) {
        float density = getDisplayMetrics(context).density;
        // Example: 40 dp at density 2.75 gives 110.0 px; callers cast the result to int, which
        // truncates any fraction.
        return dp * density;
    }


    public static boolean isLandscape(Context mContext) {
        // A null context is treated as landscape.
        if (null == mContext) {
            return true;
        }
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i(TAG, "landscape");
            return true;
        }
        Log.i(TAG, "portrait");
        return false;
    }

}
