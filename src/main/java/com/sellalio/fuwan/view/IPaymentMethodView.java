/*
 * Its only callback carries no data, so the implementer must already hold any order details it
 * needs.
 */
package com.sellalio.fuwan.view;

import com.sellalio.common.base.IBaseView;

public interface IPaymentMethodView extends IBaseView {
    void orderPaySuccess();
}
