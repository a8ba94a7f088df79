package com.sellalio.fuwan.view.sharerewards;

import com.sellalio.common.base.IBaseView;

/**
 * 累计交易: its presenter makes no request and no screen shows it.
 */
public interface ICumulativeTransactionsView extends IBaseView {
}
