/*
 * Loads the web address in link into a WebView with JavaScript on, and shows title as the screen
 * title. Both values come from route extras through ARouter.inject. The screen has no presenter or
 * view interface and returns null for both classes.
 */
package com.sellalio.fuwan.ui.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.ui.RoutePath;

/**
 * A web page: shows {@code link} under the title {@code title}.
 */
@Route(path = RoutePath.WebActivity)
public class WebActivity extends BaseActivity<IBasePresenter, IBaseView> {

    @Autowired
    String title;
    @Autowired
    String link;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_agreement_web);
        // This must run before title and link are read below; otherwise both are still null.
        ARouter.getInstance().inject(this);
        setTitleText(title);
        WebView webView = findViewById(R.id.wv_agreement);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(link);
    }

    @Override
    protected Class<IBasePresenter> getPresenterClass() {
        return null;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        return null;
    }
}
