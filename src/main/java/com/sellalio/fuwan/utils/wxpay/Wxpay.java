package com.sellalio.fuwan.utils.wxpay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.sellalio.fuwan.MApplication;
import com.sellalio.fuwan.model.FuWanEvent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * WeChat through its open SDK: app payment (the result goes out as FuWanEvent.WeChatPayEvent;
 * without WeChat, or when it cannot be called, the failure event goes out at once) and sharing.
 */
public class Wxpay {

    /** The app's AppID on the WeChat open platform (the placeholder the code carries). */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final Wxpay INSTANCE = new Wxpay();

    public static Wxpay getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the picture at url to WeChat: scene 0 a chat, 1 moments. It downloads the picture, so
     * it runs off the main thread; without WeChat, or when the picture or the hand-over fails, a
     * toast says so.
     */
    public void shareNetImageToWx(Activity activity, int scene, String title, String url, String description) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            toast(activity, "您还没有安装微信");
            return;
        }
        api.registerApp(APP_ID);
        boolean sent = false;
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bmp = BitmapFactory.decodeStream(in);
            WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
            msg.title = title;
            msg.description = description;
            ByteArrayOutputStream thumb = new ByteArrayOutputStream();
            Bitmap.createScaledBitmap(bmp, 150, 150 * bmp.getHeight() / bmp.getWidth(), true)
                    .compress(Bitmap.CompressFormat.JPEG, 80, thumb);
            msg.thumbData = thumb.toByteArray();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img" + System.currentTimeMillis();
            req.message = msg;
            req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            sent = api.sendReq(req);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!sent) {
            toast(activity, "分享失败");
        }
    }

    private static void toast(Activity activity, String msg) {
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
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
