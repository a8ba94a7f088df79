/*
 * Six no-argument callbacks, five for success outcomes and one, sendEmileFail, for failure; none
 * of them carries result data.
 */
package com.sellalio.fuwan.view.mine.accountsecurity;

import com.sellalio.common.base.IBaseView;

public interface ISmsCertificationView extends IBaseView {
    void bindMobilesSuccess();

    void logoutcancelSuccess();

    void logoutbankSuccess();

    void changeMobileSuccess();

    void sendEmileSuccess();

    void sendEmileFail();
}
