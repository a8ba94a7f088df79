package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

/**
 * View of the pay-success page; its presenter only holds it.
 */
public interface IPaySuccessView extends IBaseView {
}
