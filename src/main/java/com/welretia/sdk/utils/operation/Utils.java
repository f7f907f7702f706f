/*
 * Static helpers for the ad-switch code: a blank-string test, a recursive JSON-to-map converter
 * that reads the server reply, and a reader that takes the channel name from a marker entry inside
 * the installed APK.
 */
package com.welretia.sdk.utils.operation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Utils {
    /**
     * Returns true for null and for strings made only of whitespace.
     */
    public static boolean isEmpty(String s) {
        if (s == null) {
            return true;
        }
        return s.trim().length() == 0;
    }

    /**
     * json字符串转换为map
     *
     * @param string json字符串
     * @return HashMap key-value
     */
    public static HashMap<String, Object> jsonToMap(String string) {
        // The input must not be null. Objects keep their keys, arrays become maps keyed "0", "1"
        // and so on, nested containers are converted by reparsing their text, and scalars are
        // stored as strings. For example, {"a":[1,{"b":true}]} yields {a={0="1", 1={b="true"}}}.
        String s = string.trim();
        HashMap<String, Object> map = new HashMap<>();
        try {
            if (s.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    Object jsonObject = jsonArray.get(i);
                    if (jsonObject instanceof JSONArray || jsonObject instanceof JSONObject) {
                        map.put(i + "", jsonToMap(jsonObject.toString().trim()));
                    } else {
                        // Array scalars go through getString without trimming, unlike object
                        // values; a JSON null becomes the string "null".
                        map.put(i + "", jsonArray.getString(i));
                    }
                }
            }
            else if (s.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(s);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.get(key);
                    if (value instanceof JSONArray || value instanceof JSONObject) {
                        map.put(key, jsonToMap(value.toString().trim()));
                    } else {
                        map.put(key, value.toString().trim());
                    }
                }
            }
            else {
                // When the string is empty or starts with neither '[' nor '{', an empty map is returned.
                Log.e("异常", "json2Map: 字符串格式错误");
            }
        }
        catch (JSONException e) {
            Log.e("异常", "json2Map: ", e);
            // A parse error returns null rather than a partial map. A nested error nulls only that
            // nested value, because the recursive call catches its own exception.
            map = null;
        }
        return map;
    }

    public static String getChannelFromMeta(Context context) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String ret = "";
        ZipFile zipfile = null;
        try {
            // sourceDir is the path of the installed APK, which is opened as a zip so its entry
            // names can be scanned; the first entry in zip order with the marker prefix wins.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/channel_")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file even when reading fails.
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Everything after the first underscore is the channel, so "META-INF/channel_abc_x" yields
        // "abc_x". With no marker entry or a read error, "WelreTia" is returned.
        String[] split = ret.split("_");
        String channel_Name = "WelreTia";
        // split drops trailing empty strings, so an entry named exactly "META-INF/channel_" gives
        // length 1 and keeps the default.
        if (split != null && split.length >= 2) {
            channel_Name = ret.substring(split[0].length() + 1);
        }
        return channel_Name;
    }
}
