package com.welretia.game.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.welretia.game.sdk.util.JumpToURL;
import com.welretia.sdk.WelretiaSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the game JumpToURL was asked to open into its cache as {@code <package>.apk} and hands
 * the file to JumpToURL's installApk.
 */
public class DownloadService extends Service {
    private static final String TAG = "Tutti_DownloadService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Read here, in the order JumpToURL started the downloads: each call moves on to its next link.
        final String url = JumpToURL.getInstance().getURL();
        final String cacheAddress = JumpToURL.getInstance().getGameAddress() + JumpToURL.getInstance().getPackageName() + ".apk";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, new File(cacheAddress));
                    WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            JumpToURL.getInstance().installApk(cacheAddress);
                        }
                    });
                } catch (IOException e) {
                    Log.e(TAG, "download of " + url + " failed: " + e);
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Writes what url answers to file, making its folder.
     */
    public static void download(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
