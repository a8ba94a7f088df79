/*
 * Runs an Alipay app payment through one shared instance. doPay hands the order string to PayTask
 * on an IO thread and reports back on the main thread. A resultStatus of 9000 calls paySuccess.
 * Any other status goes to payError with that status and -1, and an exception goes there with its
 * message.
 */
package com.sellalio.fuwan.utils.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付宝 App 支付：服务端签好的订单串交给 PayTask，resultStatus 9000 为支付成功
 */
public class Alipay {

    private static final Alipay INSTANCE = new Alipay();

    public static Alipay getInstance() {
        return INSTANCE;
    }

    /**
     * PayTask 会阻塞，在子线程调起，结果回到主线程
     */
    public void doPay(Activity activity, String orderInfo, PayCallBack callBack) {
        // The second argument, true, lets the SDK show its own loading view while paying.
        Flowable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    String status = result.get("resultStatus");
                    // TextUtils.equals accepts null, so a result without resultStatus lands in
                    // payError with a null code.
                    if (TextUtils.equals(status, "9000")) {
                        callBack.paySuccess();
                    } else {
                        callBack.payError(status, -1);
                    }
                }, e -> callBack.payError(e.getMessage(), -1));
    }
}
