/*
 * Dialog fragment contract whose single callback passes an ArousePaymentEntity, the type that
 * other payment dialogs here also receive.
 */
package com.sellalio.fuwan.view.dialog;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.ArousePaymentEntity;

public interface IElectricityPayMethodDialogView extends IBaseFragmentView{
    void shopPaySuccess(ArousePaymentEntity shopPayEntity);
}
