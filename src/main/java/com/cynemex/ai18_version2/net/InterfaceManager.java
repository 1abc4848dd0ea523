package com.cynemex.ai18_version2.net;

import android.app.Activity;

import com.cynemex.ai18_version2.net.common.dto.FeatureDto;
import com.cynemex.ai18_version2.net.common.dto.OrderDto;
import com.cynemex.ai18_version2.net.common.dto.UserDto;
import com.cynemex.ai18_version2.net.common.vo.OrderVO;
import com.cynemex.ai18_version2.net.common.vo.ProductVO;
import com.cynemex.ai18_version2.net.constants.FeatureEnum;
import com.cynemex.ai18_version2.net.constants.PayTypeEnum;
import com.cynemex.ai18_version2.net.event.DeleteUserEvent;
import com.cynemex.ai18_version2.net.event.PayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Account and pay calls whose results are posted on the EventBus, failures included.
 */
public class InterfaceManager {

    public static class LoginNet {

        /**
         * Deletes the signed-in account, confirmed by its password.
         */
        public static void logoutAccount(String password) {
            deleteAccount(password);
        }

        /**
         * Deletes the signed-in one-key account, which has no password.
         */
        public static void logoutAccount2() {
            deleteAccount(null);
        }

        private static void deleteAccount(String password) {
            String userName = CacheUtils.getUserPassword().getUserName();
            AppExecutors.runNetworkIO(() -> {
                DataResponse<Object> response = NetManager.call(api -> api.deleteAccount(new UserDto(userName, password, null)));
                if (NetManager.ok(response)) {
                    CacheUtils.exitLogin();
                    EventBus.getDefault().post(new DeleteUserEvent(true, response.getMessage()));
                } else {
                    EventBus.getDefault().post(new DeleteUserEvent(false, NetManager.message(response)));
                }
            });
        }

        /**
         * Fetches the login data again (after a payment, for the new features); posts an
         * AutoLoginEvent.
         */
        public static void resetLoginDate() {
            AppExecutors.runNetworkIO(() -> NetManager.postLogin(NetManager.call(api -> api.loginData(new BaseDto()))));
        }
    }

    public static class PayInterface {

        /**
         * Posts the feature's products as an ArrayList, an empty one when they could not be had.
         */
        public static void getProductList(FeatureEnum feature) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<List<ProductVO>> response = NetManager.call(api -> api.productList(new FeatureDto(feature.name(), null)));
                boolean ok = NetManager.ok(response) && response.getData() != null;
                EventBus.getDefault().post(ok ? new ArrayList<>(response.getData()) : new ArrayList<ProductVO>());
            });
        }

        /**
         * Orders the product and hands the order to the payment app. The payment app's answer
         * comes back as a PayEvent; so does a failure to start it.
         */
        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String attach, String remark) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<OrderVO> response = NetManager.call(api -> api.createOrder(new OrderDto(product.getId(), payType.name())));
                if (!NetManager.ok(response)) {
                    EventBus.getDefault().post(new PayEvent(false, null, NetManager.message(response)));
                    return;
                }
                OrderVO order = response.getData();
                if (payType != PayTypeEnum.WXPAY_APP) {
                    EventBus.getDefault().post(new PayEvent(false, order.getOrderNo(), "暂不支持支付宝支付"));
                } else if (!sendWxPay(order.getPayParams())) {
                    EventBus.getDefault().post(new PayEvent(false, order.getOrderNo(), "请先安装微信"));
                }
            });
        }

        private static boolean sendWxPay(Map<String, String> params) {
            IWXAPI api = PayDao.getInstance().getApi();
            PayReq req = new PayReq();
            req.appId = params.get("appId");
            req.partnerId = params.get("partnerId");
            req.prepayId = params.get("prepayId");
            req.nonceStr = params.get("nonceStr");
            req.timeStamp = params.get("timeStamp");
            req.packageValue = params.get("packageValue");
            req.sign = params.get("sign");
            try {
                return api != null && api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
