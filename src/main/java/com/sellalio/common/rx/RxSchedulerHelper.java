package com.sellalio.common.rx;

import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the request flows.
 */
public final class RxSchedulerHelper {

    private RxSchedulerHelper() {
    }

    /** Works on the io scheduler, delivers on the main thread. */
    public static <T> FlowableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes every answer on whatever its {@code code} (callers check it); a failure, including
     * an empty or null body, becomes an {@link ApiException}.
     */
    public static FlowableTransformer<ResponseBean, ResponseBean> handleResultErr() {
        return upstream -> upstream.onErrorResumeNext(
                (Throwable t) -> Flowable.error(ApiException.from(t)));
    }
}
