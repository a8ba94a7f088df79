package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

/**
 * The return orders screen; its presenter asks nothing of it.
 */
public interface IActReturnOrderView extends IBaseView {
}
