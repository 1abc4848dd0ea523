package com.cynemex.ai18_version2.net.ai;

import com.cynemex.ai18_version2.net.DataResponse;
import com.cynemex.ai18_version2.net.HttpUtils;
import com.cynemex.ai18_version2.net.common.CommonApiService;
import com.cynemex.ai18_version2.net.common.dto.FeatureDto;

public class AuthService {

    /**
     * Asks the backend for the access token of a service ("AI" chat, "CENSOR" audits); null when
     * the backend could not be reached. Blocks, so it runs off the main thread.
     */
    public static DataResponse<String> getServiceAuth(String feature, String type) {
        try {
            return HttpUtils.getInstance().getService(CommonApiService.class).serviceAuth(new FeatureDto(feature, type));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
