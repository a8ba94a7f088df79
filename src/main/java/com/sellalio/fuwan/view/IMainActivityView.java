/*
 * Main screen contract over IBaseView; it adds no callbacks, only a shared constant array of three
 * permission names.
 */
package com.sellalio.fuwan.view;

import android.Manifest;

import com.sellalio.common.base.IBaseView;

public interface IMainActivityView extends IBaseView {

    /**
     * 首页启动时申请的权限
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
}
