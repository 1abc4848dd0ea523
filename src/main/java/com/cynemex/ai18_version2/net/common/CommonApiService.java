/*
 * Declares the backend calls for accounts, features, orders and feedback, each answered with a
 * DataResponse that wraps its own result type. All the login calls (login, loginByToken,
 * loginData) answer with a LoginVO. Calls whose answer carries no data the app reads are typed
 * DataResponse<Object>. Every argument extends BaseDto, so each body also carries whatever BaseDto
 * adds.
 */
package com.cynemex.ai18_version2.net.common;

import com.cynemex.ai18_version2.net.BaseDto;
import com.cynemex.ai18_version2.net.DataResponse;
import com.cynemex.ai18_version2.net.common.dto.AddFreeUseCountDto;
import com.cynemex.ai18_version2.net.common.dto.FeatureDto;
import com.cynemex.ai18_version2.net.common.dto.FeedbackDto;
import com.cynemex.ai18_version2.net.common.dto.FindUserPasswordByOrderDto;
import com.cynemex.ai18_version2.net.common.dto.OrderDto;
import com.cynemex.ai18_version2.net.common.dto.OrderStatusDto;
import com.cynemex.ai18_version2.net.common.dto.TokenDto;
import com.cynemex.ai18_version2.net.common.dto.UserDto;
import com.cynemex.ai18_version2.net.common.vo.FindUserPasswordByOrderVO;
import com.cynemex.ai18_version2.net.common.vo.LoginVO;
import com.cynemex.ai18_version2.net.common.vo.OrderVO;
import com.cynemex.ai18_version2.net.common.vo.ProductVO;
import com.cynemex.ai18_version2.net.common.vo.UserFeatureVO;

import java.util.List;

/**
 * The backend's calls, made by HttpUtils: each is POST api/&lt;method name&gt; with the argument as
 * its JSON body, answered synchronously, so callers run them off the main thread.
 */
public interface CommonApiService {

    DataResponse<Integer> addUseCount(AddFreeUseCountDto dto);

    /**
     * Each returned UserFeatureVO is checked with canUse against a feature name before use.
     */
    DataResponse<List<UserFeatureVO>> userFeatures(BaseDto dto);

    /**
     * Takes an order number, as carried in OrderVO.getOrderNo, and answers with the same OrderVO
     * type as createOrder.
     */
    DataResponse<OrderVO> orderStatus(OrderStatusDto dto);

    DataResponse<LoginVO> login(UserDto dto);

    DataResponse<LoginVO> loginByToken(TokenDto dto);

    DataResponse<LoginVO> loginData(BaseDto dto);

    DataResponse<Object> sendCode(UserDto dto);

    DataResponse<Object> register(UserDto dto);

    DataResponse<Object> registerSms(UserDto dto);

    DataResponse<Object> feedback(FeedbackDto dto);

    DataResponse<FindUserPasswordByOrderVO> findUserPasswordByOrder(FindUserPasswordByOrderDto dto);

    DataResponse<Object> deleteAccount(UserDto dto);

    DataResponse<List<ProductVO>> productList(FeatureDto dto);

    DataResponse<OrderVO> createOrder(OrderDto dto);

    /**
     * The token comes back as a bare String inside the DataResponse.
     */
    DataResponse<String> serviceAuth(FeatureDto dto);
}
