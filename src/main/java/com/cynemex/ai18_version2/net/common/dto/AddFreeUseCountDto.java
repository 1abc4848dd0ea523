/*
 * Body of addUseCount, carrying only a type string besides what BaseDto adds.
 */
package com.cynemex.ai18_version2.net.common.dto;

import com.cynemex.ai18_version2.net.BaseDto;

public class AddFreeUseCountDto extends BaseDto {

    private final String type;

    public AddFreeUseCountDto(String type) {
        this.type = type;
    }
}
