/*
 * Fragment contract with one callback that delivers a SellOrderListEntity to the implementing
 * fragment.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.SellOrderListEntity;

public interface IMySalesOrderView extends IBaseFragmentView {
    void sellOrderEntity(SellOrderListEntity sellOrderListEntity);
}
