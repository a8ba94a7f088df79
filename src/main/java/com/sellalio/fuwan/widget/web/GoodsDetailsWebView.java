package com.sellalio.fuwan.widget.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * 商品详情的图文（HTML）内容
 */
public class GoodsDetailsWebView extends WebView {

    public GoodsDetailsWebView(Context context) {
        super(context);
    }

    public void loadData(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
