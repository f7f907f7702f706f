/*
 * Part of the server stand-in (see StandInServer): the SDK billing server: a product catalogue from stubs/data; purchases answer unpaid unless a test marks one paid.
 */
package com.welretia.stubs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps paid orders in memory only, so they are lost when the JVM ends. markPaid numbers them
 * order-1, order-2 and so on. The unconsumed route lists the orders matching user, device and
 * client id. The consume route removes the oldest order matching product and client id only, and
 * answers status "0" when none does.
 */
public final class BillingRoutes {
    private static final Gson GSON = new Gson();
    /** Paid, unconsumed orders, oldest first; each has orderId, productId, userId, deviceId, clientId. */
    private static final List<Map<String, String>> paidOrders = new ArrayList<>();
    private static int lastOrderId;

    private BillingRoutes() {
    }

    static void register(HttpServer server) throws IOException {
        List<Map<String, String>> catalogue = GSON.fromJson(Files.readString(StandInServer.data("products.json")),
                new TypeToken<List<Map<String, String>>>() { }.getType());
        server.createContext("/products", exchange -> {
            List<String> ids = Arrays.asList(StandInServer.query(exchange).getOrDefault("productIds", "").split(","));
            List<Map<String, String>> products = new ArrayList<>();
            for (Map<String, String> product : catalogue) {
                if (ids.contains(product.get("productId"))) {
                    products.add(product);
                }
            }
            StandInServer.sendJson(exchange, answer("1", "ok", products));
        });
        server.createContext("/orders/unconsumed", exchange -> {
            Map<String, String> query = StandInServer.query(exchange);
            List<Map<String, String>> orders = new ArrayList<>();
            synchronized (paidOrders) {
                for (Map<String, String> order : paidOrders) {
                    if (order.get("userId").equals(query.get("userId")) && order.get("deviceId").equals(query.get("deviceId"))
                            && order.get("clientId").equals(query.get("clientId"))) {
                        orders.add(order);
                    }
                }
            }
            StandInServer.sendJson(exchange, answer("1", "ok", orders));
        });
        server.createContext("/orders/consume", exchange -> {
            Map<String, String> query = StandInServer.query(exchange);
            Map<String, String> consumed = null;
            synchronized (paidOrders) {
                for (Map<String, String> order : paidOrders) {
                    if (order.get("productId").equals(query.get("productId")) && order.get("clientId").equals(query.get("clientId"))) {
                        consumed = order;
                        paidOrders.remove(order);
                        break;
                    }
                }
            }
            StandInServer.sendJson(exchange, consumed == null
                    ? answer("0", "no paid, unconsumed order of " + query.get("productId"), new ArrayList<>())
                    : answer("1", "consumed " + consumed.get("orderId"), new ArrayList<>()));
        });
    }

    /**
     * Marks a purchase of productId paid for this user and device of the game clientId; only a
     * test calls this. Returns the order id.
     */
    public static String markPaid(String clientId, String userId, String deviceId, String productId) {
        Map<String, String> order = new LinkedHashMap<>();
        synchronized (paidOrders) {
            order.put("orderId", "order-" + ++lastOrderId);
            order.put("productId", productId);
            order.put("userId", userId);
            order.put("deviceId", deviceId);
            order.put("clientId", clientId);
            paidOrders.add(order);
        }
        return order.get("orderId");
    }

    private static String answer(String status, String message, List<Map<String, String>> data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("data", data);
        return GSON.toJson(answer);
    }
}
