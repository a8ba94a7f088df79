/*
 * Shows a titled HTML text taken either from the intent or from the server. initViews fills the
 * extras through ARouter.inject and then branches on jumpLink. Empty or null shows the given
 * title, contentTitle, content and date at once. Otherwise loadBaseData asks the presenter for
 * that notice, and noticeDetailSuccess shows its title, contents and createdAt under the screen
 * title 详情. Both paths end in showContent, which writes the screen title, the heading, the date
 * and the WebView body.
 */
package com.sellalio.fuwan.ui.web;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.NoticeDetailEntity;
import com.sellalio.fuwan.presenter.WebContentPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.IWebContentView;

/**
 * A text page: the notice that {@code jumpLink} names, loaded from the server, or the given
 * {@code title}, {@code contentTitle}, {@code content} (HTML) and {@code date}.
 */
@Route(path = RoutePath.WebContentActivity)
public class WebContentActivity extends BaseActivity<WebContentPresenter, IWebContentView> implements IWebContentView {

    @Autowired
    String jumpLink;
    @Autowired
    String title;
    @Autowired
    String contentTitle;
    @Autowired
    String content;
    @Autowired
    String date;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_web_content);
        ARouter.getInstance().inject(this);
        // TextUtils.isEmpty treats null and an empty string alike, so a missing jumpLink takes the
        // local branch.
        if (TextUtils.isEmpty(jumpLink)) {
            showContent(title, contentTitle, content, date);
        } else {
            loadBaseData();
        }
    }

    @Override
    public void loadBaseData() {
        // Sends jumpLink to the presenter; the reply arrives in noticeDetailSuccess.
        mPresenter.noticeDetail(jumpLink);
    }

    @Override
    public void noticeDetailSuccess(NoticeDetailEntity entity) {
        showContent("详情", entity.title, entity.contents, entity.createdAt);
    }

    /**
     * The parameters shadow the fields of the same names, so the fields keep their values and the
     * server's values reach only the views.
     */
    private void showContent(String title, String contentTitle, String content, String date) {
        setTitleText(title);
        ((TextView) findViewById(R.id.tv_title)).setText(contentTitle);
        ((TextView) findViewById(R.id.tv_date)).setText(date);
        ((WebView) findViewById(R.id.common_content)).loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    protected Class<WebContentPresenter> getPresenterClass() {
        return WebContentPresenter.class;
    }

    @Override
    protected Class<IWebContentView> getViewClass() {
        return IWebContentView.class;
    }
}
