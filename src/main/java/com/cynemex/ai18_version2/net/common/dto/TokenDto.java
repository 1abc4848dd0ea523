/*
 * Body of loginByToken; unlike the other DTOs here, it exposes its one field through a getter.
 */
package com.cynemex.ai18_version2.net.common.dto;

import com.cynemex.ai18_version2.net.BaseDto;

/**
 * The one-key sign-in token.
 */
public class TokenDto extends BaseDto {

    private final String token;

    public TokenDto(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
