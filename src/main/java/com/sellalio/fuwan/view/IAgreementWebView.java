/*
 * Extends the base view with a single callback that hands a loaded agreement detail entity to the
 * implementer.
 */
package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.AgreementDetailEntity;

public interface IAgreementWebView extends IBaseView {

    void agreementDetail(AgreementDetailEntity agreementDetailEntity);
}
