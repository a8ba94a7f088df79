/*
 * Dialog contract with one argument-free callback, buyOrderListRefresh, which IPayBillOrderView
 * also declares.
 */
package com.sellalio.fuwan.view.dialog;

import com.sellalio.common.base.IBaseFragmentView;

public interface IReturnGoodsDialogView extends IBaseFragmentView{
    void buyOrderListRefresh();
}
