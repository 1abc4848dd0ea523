/*
 * The payment types an order can name: WXPAY_APP or ALIPAY_APP.
 */
package com.cynemex.ai18_version2.net.constants;

public enum PayTypeEnum {
    WXPAY_APP,
    ALIPAY_APP
}
