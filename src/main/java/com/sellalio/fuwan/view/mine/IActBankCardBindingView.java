package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

/**
 * 银行卡绑定: the picker lists are kept in the presenter; these callbacks say they are ready.
 */
public interface IActBankCardBindingView extends IBaseView {
    void bankCodeSuccess();

    void provinceSuccess();

    void setSmsCode(String msg);

    void failSmsCode(String msg);

    void addBankSuccess();
}
