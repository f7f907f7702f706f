/*
 * Part of the server stand-in (see StandInServer): the Tutti ad server: match and lookup (checking sign), the ad list from stubs/data, material and an .apk placeholder.
 */
package com.welretia.stubs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The match and lookup routes first check that sign equals the md5 of appId, postTime and the
 * app's key, and answer status "0" when it does not. lookup filters the ad list by adType and
 * orientation. The files route serves the data file named by the last path segment, or a 404. Data
 * files are reread on every request.
 */
final class TuttiRoutes {
    private static final Gson GSON = new Gson();

    private TuttiRoutes() {
    }

    static void register(HttpServer server) {
        server.createContext("/tutti/match", exchange -> {
            if (signed(exchange)) {
                StandInServer.sendJson(exchange, "{\"status\": \"1\", \"message\": \"matched\"}");
            }
        });
        server.createContext("/tutti/lookup", exchange -> {
            if (signed(exchange)) {
                Map<String, String> query = StandInServer.query(exchange);
                List<Map<String, Object>> ads = new ArrayList<>();
                for (Map<String, Object> ad : ads()) {
                    if (ad.get("adType").equals(query.get("adType")) && ad.get("orientation").equals(query.get("orientation"))) {
                        ads.add(ad);
                    }
                }
                Map<String, Object> answer = new HashMap<>();
                answer.put("status", "1");
                answer.put("message", ads.size() + " ads");
                answer.put("content", Map.of("availableAds", ads));
                StandInServer.sendJson(exchange, GSON.toJson(answer));
            }
        });
        server.createContext("/tutti/files/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = StandInServer.data(path.substring(path.lastIndexOf('/') + 1));
            if (Files.isRegularFile(file)) {
                StandInServer.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
            } else {
                StandInServer.send(exchange, 404, "text/plain", new byte[0]);
            }
        });
    }

    /**
     * Whether sign is md5(appId + postTime + appKey) with the key stubs/data/tutti_apps.properties
     * gives the app id; answers status "0" when not.
     */
    private static boolean signed(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        Properties keys = new Properties();
        try (Reader in = Files.newBufferedReader(StandInServer.data("tutti_apps.properties"))) {
            keys.load(in);
        }
        String key = keys.getProperty(String.valueOf(query.get("appId")));
        if (key != null && md5(query.get("appId") + query.get("postTime") + key).equals(query.get("sign"))) {
            return true;
        }
        StandInServer.sendJson(exchange, "{\"status\": \"0\", \"message\": \"sign does not match\"}");
        return false;
    }

    private static List<Map<String, Object>> ads() throws IOException {
        try (Reader in = Files.newBufferedReader(StandInServer.data("tutti_ads.json"))) {
            return GSON.fromJson(in, new TypeToken<List<Map<String, Object>>>() { }.getType());
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
