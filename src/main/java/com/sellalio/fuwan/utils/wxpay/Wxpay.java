package com.sellalio.fuwan.utils.wxpay;

import com.sellalio.fuwan.MApplication;
import com.sellalio.fuwan.model.FuWanEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信 App 支付。结果由微信回调后以 FuWanEvent.WeChatPayEvent 发出；
 * 未安装微信或调起失败时直接发出失败事件
 */
public class Wxpay {

    private static final Wxpay INSTANCE = new Wxpay();

    public static Wxpay getInstance() {
        return INSTANCE;
    }

    /**
     * @param payType 支付场景，随请求带给微信（extData），回调时用来区分
     */
    public void doPay(String appId, String nonceStr, String prepayId, String timeStamp, String partnerId,
                      String sign, String payType) {
        IWXAPI api = WXAPIFactory.createWXAPI(MApplication.getAppContext(), appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        req.extData = payType;
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            EventBus.getDefault().post(new FuWanEvent.WeChatPayEvent(FuWanEvent.WeChatPayEvent.WeChat_Pay_ORDER_Fail));
        }
    }
}
