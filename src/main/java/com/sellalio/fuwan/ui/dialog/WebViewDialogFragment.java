/*
 * Shows a message string as HTML inside a WebView dialog with a cancel button and a confirm
 * button; confirm opens the login screen through ARouter. initView wraps the message in a page
 * template, sizes the WebView container by message length and registers on EventBus, so a
 * LoginEvent closes the dialog. The WebView keeps http and https navigation inside itself, cancels
 * loads with certificate errors and consumes long presses. onResume and onPause resume and pause
 * it, and onDestroy detaches and destroys it and unregisters from EventBus.
 */
package com.sellalio.fuwan.ui.dialog;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseDialogFragment;
import com.sellalio.common.uitls.ScreenUtil;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.dialog.WebViewDialogFragmentPresenter;
import com.sellalio.fuwan.utils.ClickUtils;
import com.sellalio.fuwan.view.dialog.IWebViewDialogFragmentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *   通用弹框
 */
public class WebViewDialogFragment extends BaseDialogFragment<WebViewDialogFragmentPresenter, IWebViewDialogFragmentView> implements IWebViewDialogFragmentView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_webview)
    LinearLayout llWebview;
    @BindView(R.id.negativeTextView)
    TextView negativeTextView;
    @BindView(R.id.positiveTextView)
    TextView positiveTextView;
    @BindView(R.id.common_content)
    WebView commonContent;
    /**
     * HTML body text taken from the "message" argument in initView.
     */
    String message;

    public static WebViewDialogFragment newInstance(String message) {
        WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_webview;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);

        // Settings and clients are applied before any content is loaded further down.
        initWebViews();

        message = getArguments().getString("message");
        // The check keeps a repeated initView from registering twice, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Long messages get a taller box: a 401-character message gets 300dp, and one of 400
        // characters or fewer gets 120dp, each converted to pixels for the current screen.
        if (message.length() > 400)
            llWebview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getActivity(), 300)));
        else
            llWebview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getActivity(), 120)));

        // With a null base URL, relative links or image paths in the message have nothing to
        // resolve against, so only absolute URLs load.
        commonContent.loadDataWithBaseURL(null, getHtmlData(message), "text/html", "utf-8", null);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected Class getPresenterClass() {
        return WebViewDialogFragmentPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IWebViewDialogFragmentView.class;
    }

    @OnClick({R.id.negativeTextView, R.id.positiveTextView})
    public void Click(View view) {
        // The check covers both buttons, so a quick repeat tap does nothing.
        if (ClickUtils.isFastClick()) return;

        switch (view.getId()) {
            case R.id.negativeTextView:
                dismiss();
                break;
            case R.id.positiveTextView:
                // The login route receives page 1 as an extra, and the dialog closes right after
                // navigation is requested.
                ARouter.getInstance().build("/ui/NewLoginActivity")
                        .withInt("page", 1)
                        .navigation();
                dismiss();
                break;
            default:
        }
    }


    private void initWebViews() {
        commonContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = commonContent.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        //设置适应Html5的一些方法
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        //允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否自动加载图片
        commonContent.getSettings().setLoadsImagesAutomatically(true);
        // 不阻止网络图片加载
        commonContent.getSettings().setBlockNetworkImage(false);
        //不使用缓存
        commonContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Caching is off both through the cache mode and the app cache, so linked pages are
        // fetched again each time.
        commonContent.getSettings().setAppCacheEnabled(false);
        //开启数据库存储api
        commonContent.getSettings().setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, an https page may not load http subresources.
            commonContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        commonContent.setWebViewClient(new WebViewClient() {
            // http and https links are loaded inside this WebView and reported as handled; any
            // other scheme returns false, which leaves the WebView to its default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /* 是url的话，就用WebView加载网页 */
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            // Every SSL error, of any kind, aborts the request.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时拒绝加载
            }

        });
        commonContent.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // Back steps through the WebView's own history first; with no history, false is returned
        // and the key is left to the dialog.
        commonContent.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && commonContent.canGoBack()) { //表示按返回键
                    commonContent.goBack();//返回上一个页面
                    return true;
                }
            }
            return false;
        });
        commonContent.setOnLongClickListener(view -> true);//屏蔽长按
    }

    /**
     * 将内容转换成html
     */
    private String getHtmlData(String contentText) {
        // The viewport tag turns off user zoom, and the style limits images to the screen width.
        // contentText is inserted unescaped, so it is parsed as markup.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head><body>" + contentText + "</body></html>";
    }

    @Override
    public void onResume() {
        super.onResume();
        // pauseTimers and resumeTimers act on every WebView in the process, not only this one.
        if (commonContent != null) {
            commonContent.onResume();
            commonContent.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commonContent != null) {
            commonContent.onPause();
            commonContent.pauseTimers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent before destroy(), and about:blank plus stopLoading
        // halt any running page. Clearing both clients drops their references to this fragment.
        if (commonContent != null) {
            commonContent.clearHistory();
            ((ViewGroup) commonContent.getParent()).removeView(commonContent);
            commonContent.loadUrl("about:blank");
            commonContent.stopLoading();
            commonContent.setWebChromeClient(null);
            commonContent.setWebViewClient(null);
            commonContent.destroy();
            commonContent = null;
        }
        // Pairs with the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any LoginEvent posted while the dialog is registered closes it, whichever screen posts it.
     */
    @Subscribe
    public void onLoginEvent(FuWanEvent.LoginEvent loginEvent) {
        dismiss();
    }

}
