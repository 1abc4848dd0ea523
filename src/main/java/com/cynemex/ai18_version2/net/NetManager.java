package com.cynemex.ai18_version2.net;

import android.content.Context;

import com.cynemex.ai18_version2.net.common.CommonApiService;
import com.cynemex.ai18_version2.net.common.dto.TokenDto;
import com.cynemex.ai18_version2.net.common.dto.UserDto;
import com.cynemex.ai18_version2.net.common.vo.LoginVO;
import com.cynemex.ai18_version2.net.event.AutoLoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs in on the network executor, caches the login data and always posts an AutoLoginEvent.
 */
public class NetManager {

    interface ApiCall<T> {
        DataResponse<T> run(CommonApiService api);
    }

    /**
     * Makes one backend call; null when it could not be made.
     */
    static <T> DataResponse<T> call(ApiCall<T> call) {
        try {
            return call.run(HttpUtils.getInstance().getService(CommonApiService.class));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static boolean ok(DataResponse<?> response) {
        return response != null && response.success();
    }

    /**
     * The reason a call failed, never empty.
     */
    static String message(DataResponse<?> response) {
        String message = response == null ? null : response.getMessage();
        return message == null || message.isEmpty() ? "网络错误，请重试" : message;
    }

    public static void logNet(String userName, String password) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<LoginVO> response = call(api -> api.login(new UserDto(userName, password, null)));
            if (ok(response)) {
                CacheUtils.setUserPassword(userName, password);
            }
            postLogin(response);
        });
    }

    /**
     * Logs in with a one-key sign-in token.
     */
    public static void logNetSingle(String token, Context context) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<LoginVO> response = call(api -> api.loginByToken(new TokenDto(token)));
            if (ok(response)) {
                CacheUtils.setUserPassword(response.getData().getUserName(), "");
            }
            postLogin(response);
        });
    }

    /**
     * Caches the login data of a successful answer, then posts the outcome.
     */
    static void postLogin(DataResponse<LoginVO> response) {
        if (ok(response)) {
            CacheUtils.setLoginData(response.getData());
            EventBus.getDefault().post(new AutoLoginEvent(true, response.getMessage()));
        } else {
            EventBus.getDefault().post(new AutoLoginEvent(false, message(response)));
        }
    }
}
