package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

/**
 * 实名认证: face photo check, then name and ID number.
 */
public interface INewCertificationNowView extends IBaseView {
    void humanfaceSuccess();

    void verifyIdCardSuccess();
}
