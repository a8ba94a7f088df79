package com.sellalio.fuwan.widget.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * Shows a goods description given as HTML.
 */
public class GoodsDetailsWebView extends WebView {

    public GoodsDetailsWebView(Context context) {
        super(context);
    }

    public void loadData(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
