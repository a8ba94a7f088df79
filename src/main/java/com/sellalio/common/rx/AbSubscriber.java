package com.sellalio.common.rx;

import android.util.Log;

import com.sellalio.common.exception.ApiException;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * A subscriber whose error callback always gets an {@link ApiException} with a readable message.
 * After {@link #OnFail(ApiException)} no {@link #OnCompleted()} follows.
 */
public abstract class AbSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T t) {
        OnSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        Log.w("AbSubscriber", t);
        OnFail(ApiException.from(t));
    }

    @Override
    public void onComplete() {
        OnCompleted();
    }

    public abstract void OnSuccess(T t);

    public abstract void OnFail(ApiException e);

    public abstract void OnCompleted();
}
