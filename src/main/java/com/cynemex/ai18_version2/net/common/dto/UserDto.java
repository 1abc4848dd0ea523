package com.cynemex.ai18_version2.net.common.dto;

import com.cynemex.ai18_version2.net.BaseDto;

/**
 * Account name (or phone), password and SMS code of the login, register, send-code and delete calls.
 */
public class UserDto extends BaseDto {

    private final String userName;
    private final String password;
    private final String code;

    public UserDto(String userName, String password, String code) {
        this.userName = userName;
        this.password = password;
        this.code = code;
    }
}
