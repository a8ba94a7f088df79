package com.sellalio.common.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/**
 * Base of the app's dialog fragments: the presenter and views are set up as in
 * {@link BaseFragment}; {@link #show(FragmentManager, int)} places the window.
 *
 * @param <P> the presenter, or none when {@link #getPresenterClass()} returns null
 * @param <V> the view interface the presenter's constructor takes
 */
public abstract class BaseDialogFragment<P, V extends IBaseFragmentView> extends RxDialogFragment
        implements IBaseFragmentView {

    protected P mPresenter;
    protected View mRootView;

    private int mGravity = Gravity.CENTER;
    private Dialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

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

    /**
     * Full-width transparent window at the gravity given to {@link #show(FragmentManager, int)};
     * {@link Gravity#NO_GRAVITY} (0) fills the whole screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = mGravity;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = mGravity == Gravity.NO_GRAVITY
                ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    /** Shows the dialog with its window at {@code gravity} (a {@link Gravity} value). */
    public void show(FragmentManager manager, int gravity) {
        mGravity = gravity;
        show(manager, getClass().getSimpleName());
    }

    protected abstract int getLayoutId();

    protected abstract Class<P> getPresenterClass();

    protected abstract Class<V> getViewClass();

    protected abstract void initView();

    protected abstract void initData();

    /** A dialog has no status views: 1 shows the progress dialog, any other code hides it. */
    @Override
    public void bindUiStatus(int status) {
        if (status == 1) {
            showProgress();
        } else {
            hideProgress();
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
