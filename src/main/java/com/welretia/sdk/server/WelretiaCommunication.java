/*
 * Fetches unconsumed orders and product prices from the billing server, and tells it to consume a
 * purchase. Each public method builds a path whose query values are passed through Uri.encode. It
 * hands get() a Reader that maps one JSON data item to a result object. get() makes the HTTP call
 * on a new thread and posts answer() to the main thread. answer() then calls exactly one of
 * onFailure or onSuccess. consumePurchase ignores the items and adapts the list callback to an
 * IConsumeListener.
 */
package com.welretia.sdk.server;

import android.net.Uri;
import android.text.TextUtils;

import com.welretia.sdk.IConsumeListener;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.server.json.ProductInfo;
import com.welretia.sdk.server.json.PurchaseInfo;
import com.welretia.sdk.utils.WelretiaHttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing server at WELRETIA_SERVER_URL. Each call is a GET on a worker thread; the answer
 * {"status": "1", "message": ..., "data": [...]} reaches the callback on the main thread, any
 * other status (or no answer) reaches onFailure with the message.
 */
public class WelretiaCommunication {
    /**
     * Reported when httpGet gives null, which covers a non-200 status, an I/O error or a malformed
     * URL.
     */
    private static final String NO_ANSWER = "billing server did not answer";
    /**
     * The instance holds no per-call state, so overlapping calls from one shared instance do not
     * interfere.
     */
    private static final WelretiaCommunication instance = new WelretiaCommunication();

    private WelretiaCommunication() {
    }

    public static WelretiaCommunication getInstance() {
        return instance;
    }

    /**
     * Encoding each value keeps an & or = inside an id from splitting the query into extra
     * parameters.
     */
    public void queryUnconsumedOrders(String userId, String deviceId, String clientId, ICallback<List<PurchaseInfo>> callback) {
        get("/orders/unconsumed?userId=" + Uri.encode(userId) + "&deviceId=" + Uri.encode(deviceId)
                + "&clientId=" + Uri.encode(clientId), new Reader<PurchaseInfo>() {
            @Override
            public PurchaseInfo read(JSONObject item) throws JSONException {
                // getString throws JSONException when a field is missing; answer() turns that into
                // onFailure and drops the whole list rather than passing a partial one.
                return new PurchaseInfo(item.getString("orderId"), item.getString("productId"));
            }
        }, callback);
    }

    /**
     * The ids are joined before encoding, so the commas arrive as %2C: ["a","b"] gives
     * productIds=a%2Cb, and an empty list gives productIds= with nothing after it.
     */
    public void queryProducts(List<String> productIds, String clientId, ICallback<List<ProductInfo>> callback) {
        get("/products?clientId=" + Uri.encode(clientId) + "&productIds=" + Uri.encode(TextUtils.join(",", productIds)),
                new Reader<ProductInfo>() {
                    @Override
                    public ProductInfo read(JSONObject item) throws JSONException {
                        // The price is kept as the server's string, with no parsing or rounding.
                        return new ProductInfo(item.getString("productId"), item.getString("price"));
                    }
                }, callback);
    }

    /**
     * Success still needs status "1" and a "data" array, since a missing array fails in answer();
     * each item maps to null and the list is discarded.
     */
    public void consumePurchase(String productId, String extension, String cpOrderId, String clientId, final IConsumeListener listener) {
        get("/orders/consume?productId=" + Uri.encode(productId) + "&extension=" + Uri.encode(extension)
                + "&cpOrderId=" + Uri.encode(cpOrderId) + "&clientId=" + Uri.encode(clientId), new Reader<Void>() {
            @Override
            public Void read(JSONObject item) {
                return null;
            }
        }, new ICallback<List<Void>>() {
            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }

            @Override
            public void onSuccess(List<Void> result) {
                listener.onSuccess();
            }
        });
    }

    private <T> void get(String path, final Reader<T> reader, final ICallback<List<T>> callback) {
        // The setting is read on every call, so changing it affects the next request.
        final String url = WelretiaSDK.getInstance().getSDKParams().getString("WELRETIA_SERVER_URL") + path;
        WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaCommunication GET " + url);
        // Android rejects network calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks only this worker thread, for up to the connection's timeouts.
                final String body = WelretiaHttpUtils.httpGet(url);
                // Callbacks run on the main thread, so listeners may touch views.
                WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        answer(body, reader, callback);
                    }
                });
            }
        }).start();
    }

    /**
     * Checks run in order: no body, then status, then parsing of every item, and only then
     * success.
     */
    private static <T> void answer(String body, Reader<T> reader, ICallback<List<T>> callback) {
        if (body == null) {
            callback.onFailure(NO_ANSWER);
            return;
        }
        // The list is filled completely before onSuccess, so a failing item never leaks earlier
        // items.
        List<T> result = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(body);
            // optString gives "" for a missing status, which counts as failure; a numeric 1
            // converts to "1" and passes.
            if (!"1".equals(json.optString("status"))) {
                // The message is "" when the answer has none.
                callback.onFailure(json.optString("message"));
                return;
            }
            // Throws when "data" is absent or is not an array, even with status "1"; an empty
            // array yields an empty success list.
            JSONArray data = json.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // getJSONObject throws if an item is not an object, failing the whole call.
                result.add(reader.read(data.getJSONObject(i)));
            }
        } catch (JSONException e) {
            callback.onFailure(e.getMessage());
            return;
        }
        callback.onSuccess(result);
    }

    /**
     * Turns one item of the answer's data into what the callback gets.
     */
    private interface Reader<T> {
        /**
         * May throw JSONException for a missing field; answer() reports it as a failure.
         */
        T read(JSONObject item) throws JSONException;
    }
}
