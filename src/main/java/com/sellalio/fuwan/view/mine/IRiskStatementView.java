package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

/**
 * View of the risk-statement page; its presenter makes no requests.
 */
public interface IRiskStatementView extends IBaseView {
}
