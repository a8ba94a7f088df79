package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

/**
 * The sales-orders screen; its presenter asks nothing of it.
 */
public interface IActMySalesOrderView extends IBaseView {
}
