/*
 * Immutable holder of a product id and its price string, filled from one data item of the products
 * answer; toString serves logging.
 */
package com.welretia.sdk.server.json;

public class ProductInfo {
    private final String productId;
    private final String price;

    public ProductInfo(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "ProductInfo{productId='" + productId + "', price='" + price + "'}";
    }
}
