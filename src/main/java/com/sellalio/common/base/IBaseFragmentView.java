package com.sellalio.common.base;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * What a presenter may ask of a fragment or dialog fragment; same status codes as
 * {@link IBaseView#bindUiStatus(int)}.
 */
public interface IBaseFragmentView {

    <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event);

    void bindUiStatus(int status);

    void toast(String msg);

    void showProgress();

    void hideProgress();
}
