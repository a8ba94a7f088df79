package com.sellalio.fuwan.service;

import cn.jpush.android.api.JPushInterface;

import com.sellalio.fuwan.MApplication;

/**
 * Start-up work that waits for the user's consent to the agreement: the push service.
 */
public class HsyxTask {

    public void initOnMainProcess() {
        JPushInterface.init(MApplication.getAppContext());
    }
}
