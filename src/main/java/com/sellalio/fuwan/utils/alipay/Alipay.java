package com.sellalio.fuwan.utils.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays an order the server made (its order string) with the Alipay SDK. The SDK blocks while the
 * user pays, so it runs off the main thread; the result comes back on the main thread.
 */
public class Alipay {
    private static final Alipay INSTANCE = new Alipay();

    public static Alipay getInstance() {
        return INSTANCE;
    }

    /**
     * resultStatus "9000" is a payment; any other status reaches payError with its memo.
     */
    public void doPay(Activity activity, String orderInfo, PayCallBack callBack) {
        Flowable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Map<String, String> result) -> {
                    if ("9000".equals(result.get("resultStatus"))) {
                        callBack.paySuccess();
                    } else {
                        callBack.payError(result.get("memo"), Integer.parseInt(result.get("resultStatus")));
                    }
                });
    }
}
