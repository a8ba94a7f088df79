/*
 * Four callbacks: a GoodsListEntity result, serarchFaceSuccess pairing one list item with two
 * strings, and a success and failure pair where the failure carries a message.
 */
package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.GoodsListEntity;

public interface IEarlyShootingView extends IBaseView {

    void goodsListSuccess(GoodsListEntity data);
    void serarchFaceSuccess(GoodsListEntity.DataDTO item,String img ,String sfId);

    void deductMarginEntrySuccess();

    void deductMarginEntryFail(String message);

}
