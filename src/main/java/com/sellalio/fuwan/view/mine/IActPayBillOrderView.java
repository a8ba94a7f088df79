package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

/**
 * The purchase-orders screen; its presenter only refreshes the cached user.
 */
public interface IActPayBillOrderView extends IBaseView {
}
