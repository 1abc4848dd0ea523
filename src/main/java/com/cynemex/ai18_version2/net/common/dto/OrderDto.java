/*
 * Body of createOrder: a product id, as in ProductVO.getId, and how to pay.
 */
package com.cynemex.ai18_version2.net.common.dto;

import com.cynemex.ai18_version2.net.BaseDto;

public class OrderDto extends BaseDto {

    private final String productId;
    private final String payType;

    public OrderDto(String productId, String payType) {
        this.productId = productId;
        this.payType = payType;
    }
}
