package com.sellalio.fuwan.view.mine;

import android.Manifest;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.LoginEntity;

/**
 * 收款方式: the user's bank card and payment codes, and the upload of a new code.
 */
public interface ActPaymentMethodsView extends IBaseView {

    String[] needPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    void userInfoSuccess(LoginEntity loginEntity);

    void uploadPicSuccess(String url);

    void uploadPicError();
}
