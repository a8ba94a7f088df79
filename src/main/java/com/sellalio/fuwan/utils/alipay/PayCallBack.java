package com.sellalio.fuwan.utils.alipay;

/**
 * The outcome of an Alipay payment.
 */
public interface PayCallBack {
    void paySuccess();

    void payError(String error, int code);
}
