package com.cynemex.ai18_version2.net.common.dto;

import com.cynemex.ai18_version2.net.BaseDto;

/**
 * A feature, and the service type of a service-token request.
 */
public class FeatureDto extends BaseDto {

    private final String feature;
    private final String type;

    public FeatureDto(String feature, String type) {
        this.feature = feature;
        this.type = type;
    }
}
