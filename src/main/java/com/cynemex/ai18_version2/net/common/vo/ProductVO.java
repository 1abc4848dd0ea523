/*
 * A product from productList: its id, which OrderDto sends back, its price and the features it
 * grants.
 */
package com.cynemex.ai18_version2.net.common.vo;

import java.util.List;

public class ProductVO {

    private String id;
    private double price;
    private List<ProductFeatureVO> productFeatures;

    public String getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }
}
