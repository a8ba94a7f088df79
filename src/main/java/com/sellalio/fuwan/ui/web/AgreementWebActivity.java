/*
 * Shows an agreement page chosen by the int extra type. The title is set from type first; then the
 * presenter fetches the document, and agreementDetail replaces the title with the server's and
 * loads the HTML into the WebView. ButterKnife binds wvAgreement and ARouter fills type, both in
 * initViews before either is used.
 */
package com.sellalio.fuwan.ui.web;

import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.AgreementDetailEntity;
import com.sellalio.fuwan.presenter.AgreementWebPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.IAgreementWebView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 协议页面: type 15 is the user agreement, 16 the privacy policy.
 */
@Route(path = RoutePath.AgreementWebActivity)
public class AgreementWebActivity extends BaseActivity<AgreementWebPresenter, IAgreementWebView> implements IAgreementWebView {

    /**
     * ARouter.inject fills this from the "type" extra. Any value other than 16 gets the 用户协议 title
     * until the server's title arrives.
     */
    @Autowired
    int type;
    @BindView(R.id.wv_agreement)
    WebView wvAgreement;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_agreement_web);
        ButterKnife.bind(this);
        // This must run before setTitleText and loadBaseData, which both read type.
        ARouter.getInstance().inject(this);
        setTitleText(type == 16 ? "隐私政策" : "用户协议");
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        bindUiStatus(1);
        mPresenter.noticeDetailXieyi(type);
    }

    @Override
    public void agreementDetail(AgreementDetailEntity agreementDetailEntity) {
        setTitleText(agreementDetailEntity.title);
        // With a null base URL the page has no origin, so only absolute links and image sources in
        // the content resolve.
        wvAgreement.loadDataWithBaseURL(null, agreementDetailEntity.content, "text/html", "utf-8", null);
    }

    @Override
    protected Class<AgreementWebPresenter> getPresenterClass() {
        return AgreementWebPresenter.class;
    }

    @Override
    protected Class<IAgreementWebView> getViewClass() {
        return IAgreementWebView.class;
    }
}
