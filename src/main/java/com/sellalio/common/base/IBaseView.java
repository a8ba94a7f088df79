package com.sellalio.common.base;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * What a presenter may ask of an activity screen. {@link BaseActivity} implements all of it.
 */
public interface IBaseView {

    <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);

    /**
     * Screen status: 1 loading, 2 network error, 3 load error (with retry), 4 no data,
     * 6 content.
     */
    void bindUiStatus(int status);

    void toast(String msg);

    void showProgress();

    void hideProgress();

    /** Loads the screen's data again (presenters call it after a change). */
    void loadBaseData();

    /**
     * Called by a presenter after a finishing action succeeded; screens that need it override it.
     */
    void bindBaseView();
}
