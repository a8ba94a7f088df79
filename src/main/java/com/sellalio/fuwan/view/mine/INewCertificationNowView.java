/*
 * Real-name verification contract; verifyIdCardSuccess signals success without passing any result
 * data.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

/**
 * 实名认证
 */
public interface INewCertificationNowView extends IBaseView {
    void verifyIdCardSuccess();
}
