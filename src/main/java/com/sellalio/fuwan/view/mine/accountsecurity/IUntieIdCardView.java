/*
 * Declares nothing beyond IBaseView, so implementing it adds no obligations.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;

public interface IUntieIdCardView extends IBaseView {

}
