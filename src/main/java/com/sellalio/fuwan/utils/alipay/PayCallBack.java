package com.sellalio.fuwan.utils.alipay;

/**
 * 支付宝支付结果
 */
public interface PayCallBack {

    void paySuccess();

    /**
     * @param payCode 支付宝返回的 resultStatus
     */
    void payError(String payCode, int error);
}
