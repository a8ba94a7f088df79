/*
 * Shows one message: its id arrives as a routed intent extra, the presenter fetches the details,
 * and the result is shown as a title, a date and an HTML body in a WebView. initViews binds the
 * views and injects the id, then calls loadBaseData. loadBaseData configures the WebView before
 * asking the presenter, so its settings and clients are in place before content can arrive in
 * getMessageSuccess. Back navigation from the logo view and from the hardware back key steps
 * through the WebView's history first and closes the screen only when there is none. The lifecycle
 * callbacks pause, resume and finally tear down the WebView.
 */
package com.sellalio.fuwan.ui.message;

import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.MessageDetailEntity;
import com.sellalio.fuwan.presenter.MessageDetailsPresenter;
import com.sellalio.fuwan.view.IMessageDetailsView;

/**
 * 消息详情
 */
@Route(path = "/message/MessageDetailsActivity")
public class MessageDetailsActivity extends BaseActivity<MessageDetailsPresenter, IMessageDetailsView> implements IMessageDetailsView {
    @BindView(R.id.common_content)
    WebView commonContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Set by ARouter.inject from the "id" extra; it stays 0 if the extra is absent.
     */
    @Autowired
    int id;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_web_content);
        ButterKnife.bind(this);
        // Must run before loadBaseData below, or the presenter is asked for the message while id
        // still holds its default.
        ARouter.getInstance().inject(this);
        //开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        loadBaseData();
        // Tapping the logo view goes back through pages opened inside the WebView before leaving
        // the screen.
        logoView.setOnClickListener(view -> {
            if (commonContent.canGoBack()) {
                commonContent.goBack();
            } else {
                finish();
            }
        });
    }

    @Override
    protected Class getPresenterClass() {
        return MessageDetailsPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IMessageDetailsView.class;
    }

    @Override
    public void loadBaseData() {
        initWebViews();
        // The presenter answers through getMessageSuccess; the WebView is configured first so that
        // the content loads with these settings.
        mPresenter.getMessageDetail(id);
    }

    private void initWebViews() {
        // 使用硬件加速渲染
        commonContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //初始化WebView
        WebSettings webSettings = commonContent.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setDomStorageEnabled(true); // 本地存储
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口

        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setBlockNetworkImage(false);// 解决图片不显示
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(true);

        // 不允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置不用系统浏览器打开,直接显示在当前Webview,禁止调用系统浏览器
        commonContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load inside this same WebView; returning false for any
                // other scheme leaves the load to the WebView itself.
                if ((url.startsWith("http://")) || (url.startsWith("https://"))) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load, so a page with an invalid certificate is
                // not shown.
                sslErrorHandler.cancel();
            }
        });
        commonContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // web back
        commonContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN keeps one press from going back twice. With no
                // history the key is not consumed, and the activity's normal back handling closes
                // the screen.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && commonContent.canGoBack()) {
                        commonContent.goBack(); //后退
                        return true;    //已处理
                    }
                }
                return false;
            }
        });
        commonContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming long presses stops the WebView's default long-press behaviour, such as
                // text selection.
                return true;
            }
        });
    }

    /**
     * Wraps a body fragment in a full page whose viewport matches the device width with user zoom
     * off, and whose images shrink to fit the width; for example "<p>Hi</p>" becomes the head,
     * then "<p>Hi</p>", then "</body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head><body>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // commonContent is set to null in onDestroy, hence the check. pauseTimers and resumeTimers
        // act on every WebView in the process, so they must stay paired across onPause and
        // onResume.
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
            commonContent.pauseTimers();//调用pauseTimers()来停止所有的webview视图
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commonContent != null) {
            // The WebView is taken out of its parent before it is blanked and destroyed, because
            // destroy expects a view no longer attached to the view tree. Nulling the field
            // afterwards makes the null checks in the lifecycle methods skip it.
            commonContent.clearHistory();
            ((ViewGroup) commonContent.getParent()).removeView(commonContent);
            commonContent.loadUrl("about:blank");
            commonContent.stopLoading();
            commonContent.setWebChromeClient(null);
            commonContent.setWebViewClient(null);
            commonContent.destroy();
            commonContent = null;
        }
    }

    @Override
    public void getMessageSuccess(MessageDetailEntity data) {
        bindUiStatus(6);
        // Null or empty content leaves the WebView blank; otherwise the wrapped HTML loads with no
        // base URL, so relative links in it have nothing to resolve against.
        if (!TextUtils.isEmpty(data.content)) {
            commonContent.loadDataWithBaseURL(null, getHtmlData(data.content), "text/html", "utf-8", null);
        }
        setTitleText("消息");
        // The title and date rows are hidden, rather than shown empty, when the server leaves
        // those values null or empty.
        if (TextUtils.isEmpty(data.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(data.title);
        }
        if (TextUtils.isEmpty(data.createdAt)) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(data.createdAt);
        }
    }
}
