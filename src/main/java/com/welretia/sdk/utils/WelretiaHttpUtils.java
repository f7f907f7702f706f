/*
 * Performs a blocking HTTP GET and returns the response body decoded as UTF-8. Any non-200 status,
 * I/O error or runtime error collapses into null, so callers cannot tell failures apart.
 */
package com.welretia.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WelretiaHttpUtils {
    /**
     * The timeout applies to connecting and to each wait for data separately, so it does not cap
     * the total time.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * The body of a GET answered 200, or null on any failure.
     */
    public static String httpGet(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // getResponseCode sends the request, and redirects are followed first; any other
            // success code such as 204 still gives null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                return body.toString(StandardCharsets.UTF_8.name());
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early null return.
                connection.disconnect();
            }
        }
    }
}
