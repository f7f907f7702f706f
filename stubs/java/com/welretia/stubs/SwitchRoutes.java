/*
 * Part of the server stand-in (see StandInServer): the ad switch: answers the flags of an app id and channel name from a table in stubs/data.
 */
package com.welretia.stubs;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

final class SwitchRoutes {
    private SwitchRoutes() {
    }

    /**
     * A row of stubs/data/ad_switch.tsv answers status "1" and its flags; an app id and channel
     * name it lacks answer status "0".
     */
    static void register(HttpServer server) {
        server.createContext("/cbc/API/get_game_ad_type_status.php", exchange -> {
            Map<String, String> query = StandInServer.query(exchange);
            String pair = query.get("app_udid") + " / " + query.get("channel_id");
            String[] answer = {"0", "no ad switch for " + pair, "0", "0", "0"};
            for (String line : Files.readAllLines(StandInServer.data("ad_switch.tsv"), StandardCharsets.UTF_8)) {
                String[] row = line.split("\t");
                if (row.length == 5 && (row[0] + " / " + row[1]).equals(pair)) {
                    answer = new String[]{"1", "ad switch of " + pair, row[2], row[3], row[4]};
                }
            }
            StandInServer.sendJson(exchange, String.format("{\"status\":\"%s\",\"message\":%s,\"data\":{"
                    + "\"banner\":\"%s\",\"interstitial\":\"%s\",\"rewardedVideo\":\"%s\"}}",
                    answer[0], JSONObject.quote(answer[1]), answer[2], answer[3], answer[4]));
        });
    }
}
