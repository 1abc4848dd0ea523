/*
 * Wraps the account endpoints (send a code, register by name or phone, feedback, recover a
 * password by order number) in fire-and-forget calls. Each one queues a NetManager.call on the
 * AppExecutors network pool and reports back through a small callback interface. NetManager.ok and
 * NetManager.message turn a null or failed response into a success flag and a non-empty reason.
 * Only sendCode switches back to the main thread. The other calls answer on the pool thread, so
 * callers that touch views must post to the UI themselves.
 */
package com.cynemex.ai18_version2.net;

import android.content.Context;

import com.cynemex.ai18_version2.net.common.dto.FeedbackDto;
import com.cynemex.ai18_version2.net.common.dto.FindUserPasswordByOrderDto;
import com.cynemex.ai18_version2.net.common.dto.UserDto;
import com.cynemex.ai18_version2.net.common.vo.FindUserPasswordByOrderVO;

/**
 * Account calls answered through callbacks, on the network executor unless said otherwise.
 */
public class HttpManager {

    public interface ISendCode {
        void callback(String message);
    }

    /**
     * The new account's name and password, or an empty name and the reason.
     */
    public interface IReCallBack {
        void callBack(String name, String password);
    }

    public interface IFindUserPasswordByOrderVO {
        void callbackIFindUserPasswordByOrderVO(FindUserPasswordByOrderVO vo);

        void error(String message);
    }

    /**
     * Answers "---" when the code was sent, else the reason, on the main thread.
     */
    public static void sendCode(String phone, ISendCode callback, Context context) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<Object> response = NetManager.call(api -> api.sendCode(new UserDto(phone, null, null)));
            // Switches to the main thread before answering, so the callback may update views
            // directly.
            AppExecutors.runOnUi(() -> callback.callback(NetManager.ok(response) ? "---" : NetManager.message(response)));
        });
    }

    public static void regis(String name, String password, IReCallBack callBack) {
        AppExecutors.runNetworkIO(() -> registered(
                NetManager.call(api -> api.register(new UserDto(name, password, null))), name, password, callBack));
    }

    public static void regisSms(String phone, String password, String code, IReCallBack callBack) {
        AppExecutors.runNetworkIO(() -> registered(
                NetManager.call(api -> api.registerSms(new UserDto(phone, password, code))), phone, password, callBack));
    }

    /**
     * Shared by both registrations. Success echoes the caller's name (the phone number for the SMS
     * path) and password. Failure passes an empty name and puts the reason in the password slot,
     * so callers must test the name first.
     */
    private static void registered(DataResponse<Object> response, String name, String password, IReCallBack callBack) {
        if (NetManager.ok(response)) {
            callBack.callBack(name, password);
        } else {
            callBack.callBack("", NetManager.message(response));
        }
    }

    /**
     * Answers "" when the feedback was taken, else the reason.
     */
    public static void sendFeedback(ISendCode callback, FeedbackDto dto) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<Object> response = NetManager.call(api -> api.feedback(dto));
            // Answers on the pool thread, unlike sendCode.
            callback.callback(NetManager.ok(response) ? "" : NetManager.message(response));
        });
    }

    public static void findUserPasswordByOrder(String orderNo, String password, IFindUserPasswordByOrderVO callback) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<FindUserPasswordByOrderVO> response = NetManager.call(
                    api -> api.findUserPasswordByOrder(new FindUserPasswordByOrderDto(orderNo, password)));
            if (NetManager.ok(response)) {
                callback.callbackIFindUserPasswordByOrderVO(response.getData());
            } else {
                callback.error(NetManager.message(response));
            }
        });
    }
}
