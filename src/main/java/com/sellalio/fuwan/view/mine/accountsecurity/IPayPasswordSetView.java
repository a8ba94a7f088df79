/*
 * Adds no methods, so implementers need only satisfy IBaseView's contract.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;

public interface IPayPasswordSetView extends IBaseView {

}
