/*
 * Stores, reads and wipes string values in a named private SharedPreferences file. Each call
 * reopens the file by name, and writes use commit, which blocks until the data is saved.
 */
package com.welretia.game.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FileUtil {

    public static void putPreferences(Context context, String name, String key, String value) {// 存储信息
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, and its success flag is ignored.
        editor.commit();
    }

    public static String getPreferences(Context context, String name, String key) {// 获取信息
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Returns an empty string, not null, when the key was never stored.
        return preferences.getString(key, "");
    }

    public static void clearPreferences(Context context, String name) {// 清除信息
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key in the named file, not just one.
        editor.clear();
        editor.commit();
    }

}
