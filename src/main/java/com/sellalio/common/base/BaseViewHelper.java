package com.sellalio.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalio.common.uitls.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared pieces of the base screens: presenter creation, the progress dialog and the status
 * views that {@code bindUiStatus} puts in place of a container's content.
 */
final class BaseViewHelper {

    private final ViewGroup container;
    private final Runnable retry;
    private final List<View> hidden = new ArrayList<>();
    private View statusView;

    /**
     * @param container the views whose children the status views replace
     * @param retry     run by the retry button of the error views
     */
    BaseViewHelper(ViewGroup container, Runnable retry) {
        this.container = container;
        this.retry = retry;
    }

    /**
     * Creates {@code presenterClass} through its constructor taking {@code viewClass}, or returns
     * null when either class is null.
     */
    static <P> P createPresenter(Class<P> presenterClass, Class<?> viewClass, Object view) {
        if (presenterClass == null || viewClass == null) {
            return null;
        }
        try {
            return presenterClass.getConstructor(viewClass).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + presenterClass.getName(), e);
        }
    }

    /**
     * Shows {@code dialog}, first creating it when null: a small non-cancelable dialog holding a
     * spinning ProgressBar. Returns the dialog to keep for the next call.
     */
    static Dialog showProgress(Activity activity, Dialog dialog) {
        if (activity == null || activity.isFinishing()) {
            return dialog;
        }
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ProgressBar bar = new ProgressBar(activity);
            int padding = ScreenUtil.dip2px(activity, 16);
            bar.setPadding(padding, padding, padding, padding);
            dialog.setContentView(bar);
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    static void hideProgress(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A short toast; empty messages are skipped. */
    static void toast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the status view for {@code status} instead of the container's visible children, or
     * brings the children back for 6 (and any unknown code).
     */
    void show(int status) {
        if (statusView != null) {
            container.removeView(statusView);
            statusView = null;
        }
        View view = buildStatusView(status);
        if (view == null) {
            for (View child : hidden) {
                child.setVisibility(View.VISIBLE);
            }
            hidden.clear();
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.setVisibility(View.GONE);
                hidden.add(child);
            }
        }
        statusView = view;
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View buildStatusView(int status) {
        Context context = container.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        layout.setClickable(true);
        switch (status) {
            case 1:
                layout.addView(new ProgressBar(context));
                return layout;
            case 2:
                layout.addView(text(context, "网络连接失败，请检查网络"));
                layout.addView(retryButton(context));
                return layout;
            case 3:
                layout.addView(text(context, "加载失败"));
                layout.addView(retryButton(context));
                return layout;
            case 4:
                layout.addView(text(context, "暂无数据"));
                return layout;
            default:
                return null;
        }
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(14);
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * "重新加载": shows the content again and runs the retry action, which reports its own
     * status when the answer arrives.
     */
    private TextView retryButton(Context context) {
        TextView button = text(context, "重新加载");
        button.setTextColor(Color.parseColor("#333333"));
        int h = ScreenUtil.dip2px(context, 20);
        int v = ScreenUtil.dip2px(context, 8);
        button.setPadding(h, v, h, v);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(ScreenUtil.dip2px(context, 1), Color.parseColor("#CCCCCC"));
        border.setCornerRadius(ScreenUtil.dip2px(context, 4));
        button.setBackground(border);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtil.dip2px(context, 12);
        button.setLayoutParams(params);
        button.setOnClickListener(view -> {
            show(6);
            retry.run();
        });
        return button;
    }
}
