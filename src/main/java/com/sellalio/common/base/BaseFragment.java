package com.sellalio.common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's fragments. {@code onCreateView} inflates {@link #getLayoutId()} into
 * {@link #mRootView}, creates the presenter ({@code new P(V view)} with this fragment as the
 * view) and calls {@link #initView()}; {@link #initData()} follows once the view is created.
 *
 * @param <P> the presenter
 * @param <V> the view interface the presenter's constructor takes
 */
public abstract class BaseFragment<P, V extends IBaseFragmentView> extends RxFragment
        implements IBaseFragmentView {

    protected P mPresenter;
    protected View mRootView;

    private BaseViewHelper mStatus;
    private Dialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        if (mPresenter == null) {
            mPresenter = BaseViewHelper.createPresenter(getPresenterClass(), getViewClass(), this);
        }
        initView();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract Class<P> getPresenterClass();

    protected abstract Class<V> getViewClass();

    /** Binds and sets up the views of {@link #mRootView}. */
    protected abstract void initView();

    /** Loads the data; also run by the retry button of the error view. */
    protected abstract void initData();

    /** Sets the container whose content {@link #bindUiStatus(int)} replaces with status views. */
    protected void initUiStatus(LinearLayout container) {
        mStatus = new BaseViewHelper(container, this::initData);
    }

    /** See {@link IBaseView#bindUiStatus(int)}; does nothing before {@link #initUiStatus}. */
    @Override
    public void bindUiStatus(int status) {
        if (mStatus != null) {
            mStatus.show(status);
        }
    }

    @Override
    public void toast(String msg) {
        BaseViewHelper.toast(getContext(), msg);
    }

    @Override
    public void showProgress() {
        mProgressDialog = BaseViewHelper.showProgress(getActivity(), mProgressDialog);
    }

    @Override
    public void hideProgress() {
        BaseViewHelper.hideProgress(mProgressDialog);
    }
}
