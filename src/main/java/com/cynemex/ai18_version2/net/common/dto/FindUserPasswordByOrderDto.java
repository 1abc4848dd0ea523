/*
 * Body of findUserPasswordByOrder, the password reset by order number: the order number and the
 * new password.
 */
package com.cynemex.ai18_version2.net.common.dto;

import com.cynemex.ai18_version2.net.BaseDto;

public class FindUserPasswordByOrderDto extends BaseDto {

    private final String orderNo;
    private final String password;

    public FindUserPasswordByOrderDto(String orderNo, String password) {
        this.orderNo = orderNo;
        this.password = password;
    }
}
