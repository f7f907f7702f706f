/*
 * Takes an ad's bracketed URL list and package-name list, parses them, and then acts on each
 * target in one of four ways: it opens the installed app, installs a cached APK, starts
 * DownloadService for URLs ending in apk, or opens the link in a viewer. ToUrl must run first,
 * because it records the Activity and the raw strings that Url_jiexi splits into URL1/URL2 and
 * packageName1/packageName2. With two URLs, URL2 is handled at once and URL1 on a second thread
 * after 500 ms. Meanwhile getURL and getPackageName hand out the second entry once and then the
 * first, driven by the static Is2apk flags that all instances share.
 */
package com.welretia.game.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.welretia.game.sdk.TDFileProvider;
import com.welretia.game.sdk.TuttiInfo;
import com.welretia.game.sdk.services.DownloadService;

import java.io.File;

/**
 * Although it extends Activity, its work goes through the Activity passed to ToUrl rather than
 * through itself; the private constructor backs the getInstance singleton.
 */
public class JumpToURL extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private Uri content_url;
    private String TAG = "Tutti_JumpToURL";
    private String URL1;
    private String URL2;
    /**
     * Set to true in Url_jiexi right before a cached APK is installed; this class never reads or
     * resets it.
     */
    public static boolean allowClick = false;
    /**
     * Static and volatile, so these flags are shared by every instance and across threads;
     * Url_jiexi sets both to true only when the url list contains a comma.
     */
    public static volatile Boolean Is2apk_url = false;
    public static volatile Boolean Is2apk_packagename = false;

    private String packageName1;
    private String packageName2;
    private Activity activity;
    private String adType;
    private String adPosId;

    private JumpToURL() {
    }

    /**
     * Holder idiom: Instance is created once, on the first getInstance call, by the class loader's
     * initialisation rules.
     */
    private static class Init {
        static JumpToURL Instance = new JumpToURL();
    }

    public static JumpToURL getInstance() {
        return Init.Instance;
    }

    /**
     * Stores url raw as URL1, without the bracket parsing that ToUrl does.
     */
    public JumpToURL(Activity activity, String url) {
        this.URL1 = url;
        this.activity = activity;
    }

    /**
     * Keeps adType and adPosId for getAdType/getAdPosId, then parses as the three-argument form
     * does; both values stay set for later calls that use the short form.
     */
    public void ToUrl(Activity activity, String adType, String adPosId, String url, String pn){//上报用变量
        this.adType = adType;
        this.adPosId = adPosId;
        ToUrl(activity, url, pn);
    }

    public void ToUrl(Activity activity, String url, String pn) {
        this.URL1 = url;
        this.activity = activity;
        try {
            // A null url throws here and ends the call before parsing, but URL1 and activity were
            // already overwritten above.
            url.length(); //url未赋值异常时不执行后续操作
        } catch (Throwable e) {
            return;
        }
        Url_jiexi(url, pn);
    }

    /**
     * Example: after "[a.apk, b.apk]", the first call returns b.apk and clears Is2apk_url, and
     * later calls return a.apk, the same order in which Url_jiexi runs TypeSelection. Returns null
     * and logs when URL1 is unset, or when the flag is on but URL2 is null.
     */
    public String getURL() {
        String url = null;
        if (URL1 != null) {
            if (Is2apk_url) {
                if (URL2 != null) {
                    Is2apk_url = false;
                    url = URL2;
                } else Log.e("Welretia_a", "错误码：400");
            } else url = URL1;
        } else Log.e("Welretia_a", "错误码：400");
        return url;
    }


    /**
     * Overrides Activity's method to return the parsed target names, using the same
     * second-entry-once rule as getURL; installApk therefore asks the stored activity, not this
     * object, for the real package name.
     */
    @Override
    public String getPackageName() {
        String packageName = null;
        if (packageName1 != null) {
            if (Is2apk_packagename) {
                if (packageName2 != null) {
                    Is2apk_packagename = false;
                    packageName = packageName2;
                } else Log.e("Welretia_a", "错误码：400");
            } else packageName = packageName1;
        } else Log.e("Welretia_a", "错误码：400");
        return packageName;

    }

    public String getGameAddress() {
        // App-private storage: a game found here is installed, so no other app may put one here.
        return activity.getFilesDir().getAbsolutePath() + "/WelreTia/cache/";
    }

    /**
     * Both getters return null and log when the five-argument ToUrl never supplied a value.
     */
    public String getAdType(){
        String a = null;
        if (this.adType != null) {
            a = this.adType;
        } else {
            Log.e("Welretia_a", "错误码：407");
        }
        return a;
    }
    public String getAdPosId(){
        String p = null;
        if (this.adPosId != null) {
            p = this.adPosId;
        } else {
            Log.e("Welretia_a", "错误码：408");
        }
        return p;
    }


    private void Url_jiexi(String url, String pn) {
        try { //包名解析
            TuttiLogger.d("packageName=" + pn);
            // Example: "[com.a, com.b]" gives packageName1 "com.a" and packageName2 "com.b"; one
            // leading space after the comma is dropped, but no more. Input of three characters or
            // fewer, such as "[]", or input without both brackets, blanks both names.
            if (pn.contains("[") && pn.contains("]")) {
                if (pn.length() > 3) {
                    if (pn.contains(",")) {
                        packageName1 = pn.substring(pn.indexOf("[") + 1, pn.indexOf(","));
                        packageName2 = pn.substring(pn.indexOf(",") + 1, pn.indexOf("]"));
                        if (packageName2.substring(0, 1).contains(" ")) packageName2 = packageName2.substring(1);
                        TuttiLogger.d("packageName1=" + packageName1);
                        TuttiLogger.d("packageName2=" + packageName2);
                    } else {
                        packageName1 = pn.substring(pn.indexOf("[") + 1, pn.indexOf("]"));
                        TuttiLogger.d("packageName1=" + packageName1);
                    }
                } else {
                    packageName1 = packageName2 = "";
                    Log.e("Welretia_a", "错误码1：103");
                    Log.e("tutti", "packageName is []");
                }
            } else {
                packageName1 = packageName2 = "";
                Log.e("Welretia_a", "错误码2：102");
                Log.e("tutti", "packageName格式出错");
            }
        } catch (Throwable e) {
            Log.e("Welretia_a", "错误码：103");
            Log.e("tutti", "" + e);
        }
        try { //url解析
            TuttiLogger.d("url=" + url);
            if (url.contains("[") && url.contains("]")) {
                if (url.length() > 3) {
                    if (url.contains(",")) {
                        // Both flags go on so that getURL and getPackageName serve the second
                        // entries first.
                        Is2apk_url = true;
                        Is2apk_packagename = true;
                        URL1 = url.substring(url.indexOf("[") + 1, url.indexOf(","));
                        URL2 = url.substring(url.indexOf(",") + 1, url.indexOf("]"));
                        if (URL2.substring(0, 1).contains(" ")) URL2 = URL2.substring(1);
                        TuttiLogger.d("URL1=" + URL1);
                        TuttiLogger.d("URL2=" + URL2);
                        // The second URL is handled at once and MyThread handles URL1 after a 500
                        // ms pause; this path never checks whether either package is already
                        // installed.
                        TypeSelection(URL2);
                        JumpToURL.MyThread thread = new JumpToURL.MyThread();
                        thread.start();
                    } else {
                        Is2apk_url = false;
                        Is2apk_packagename = false;
                        URL1 = url.substring(url.indexOf("[") + 1, url.indexOf("]"));
                        // Single-URL path: with no package name it goes straight to TypeSelection.
                        // Otherwise it tries the installed app, then a cached APK such as
                        // getGameAddress() + "com.a.apk", and only downloads or opens the link
                        // when neither exists.
                        if (packageName1 == null || packageName1.equals("")) {
                            TypeSelection(URL1);
                        } else {
                            //JumpToApp判断成功后为跳转，否则执行下载
                            if(!TuttiInfo.getInstance().JumpToApp(activity, packageName1)){

                                String GameAddress = getGameAddress();
                                String GameName = packageName1 + ".apk";
                                String CacheAddress =  GameAddress + GameName;
                                File MyGameFile = new File(CacheAddress);
                                if (!MyGameFile.exists()) {
                                    TypeSelection(URL1);
                                } else{
                                        allowClick = true;
                                        installApk(CacheAddress);
                                    }

                            }
                        }
                    }
                } else {
                    Log.e("Welretia_a", "错误码1：102");
                    Log.e("tutti", "下载url is []");
                }
            } else {
                Log.e("Welretia_a", "错误码2：102");
                Log.e("tutti", "下载url格式出错");
            }

        } catch (Throwable e) {
            Log.e("Welretia_a", "错误码3：102");
            Log.e("tutti", "" + e);
        }
    }

    public class MyThread extends Thread{
        @Override
        public void run() {
            try {
            Thread.sleep(500);
            // Reads URL1 from the getInstance() object, not the enclosing one, so it matches only
            // when ToUrl ran on the singleton.
            TypeSelection(JumpToURL.getInstance().URL1);
            } catch (Throwable e){
                e.printStackTrace();
            }

        }

    }

    private void TypeSelection(String URL) {
        int num = URL.length();
        // Strings of three characters or fewer are rejected, which also keeps substring(num - 3,
        // num) in range.
        if (URL.length() > 3) {
            if (URL.substring(num - 3, num).equals("apk")) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //检查权限
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            //没有存储权限, 去申请
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            // When permission is missing, no download starts; the request uses
                            // request code 1, and the toast asks the user to allow it.
                            Toast.makeText(activity, "需要存储权限方可下载，请允许", Toast.LENGTH_SHORT).show();
                        } else {
                            //有存储权限
                            TuttiLogger.d("权限已申请");
                            // The service intent carries no URL extra.
                            Intent intent = new Intent(activity, DownloadService.class);
                            activity.startService(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity, DownloadService.class);
                        activity.startService(intent);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                content_url = Uri.parse(URL);
                intent.setData(content_url);
                try {
                    activity.startActivity(intent);
                } catch (Throwable e) {
                    // Only when no Activity handles the link does isUrl retry with a scheme
                    // prefix.
                    isUrl(URL, e.toString());
                }

            }
        } else {
            Log.e("Welretia_a", "错误码：100");
            Log.e("tutti", "网址无法访问，请确认网址正确性");
        }
    }


    private void isUrl(String url, String error) {

        String s = url.substring(0, 4);
        if (s.equals("http")) {
            Log.e("Welretia_a", "错误码：100");
            Log.e("tutti", "网址无法访问，请确认网址正确性");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            content_url = Uri.parse("http://" + url);
            intent.setData(content_url);
            try {
                activity.startActivity(intent);
            } catch (Throwable e) {
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_VIEW);
                content_url = Uri.parse("https://" + url);
                intent.setData(content_url);
                try {
                    activity.startActivity(intent);
                } catch (Throwable e1) {
                    Log.e("Welretia_a", "错误码：100");
                    Log.e("tutti", "网址无法访问，请确认网址正确性");
                    Log.e("tutti", "" + error);
                }
            }
        }
    }

    /**
     * Hands the file at CacheAddress to the system installer through ACTION_VIEW with the APK MIME
     * type, and sets NEW_TASK on every branch.
     */
    public void installApk(String CacheAddress) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(CacheAddress);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {//通过provider获取uri
            // setFlags replaces any existing flags, so addFlags must come after it to keep both.
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String au = activity.getPackageName() + ".welretia.fileprovider";
            TuttiLogger.d(TAG, au);
            TuttiLogger.d(TAG, CacheAddress);

            Uri contentUri = TDFileProvider.getUriForFile(activity, au, apkFile);
            //第二个参数应为AndroidManifest文件的provider标签中的authorities参数
            i.setAction(Intent.ACTION_VIEW);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String au = activity.getPackageName() + ".welretia.fileprovider";
            TuttiLogger.d(TAG, au);
            TuttiLogger.d(TAG,CacheAddress);
            String apkAbsolutePath = apkFile.getAbsolutePath();
            Uri urix=Uri.parse("file://"+apkAbsolutePath);
            /*
             * 通过Uri.parse方法来解析文件的路径，其值就是apk所在的实际路径
             */
            i.setAction(Intent.ACTION_VIEW);
            i.setDataAndType(urix, "application/vnd.android.package-archive");
        } else {
            //android6以下
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // startActivity is not guarded here, so an exception propagates to the caller; in
        // Url_jiexi that is the surrounding catch.
        activity.startActivity(i);
    }


}
