/*
 * Returns true when a user object is held and a non-zero userId is stored. Otherwise it opens the
 * login route with page set to 1 and returns false, so callers go on only on true.
 */
package com.sellalio.fuwan.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.fuwan.model.UserInfoManager;

/**
 * 购买、兑换前的检查：已登录才可继续，否则打开登录页
 */
public class JumActivityUtils {

    public static boolean jumActivity(Activity activity) {
        if (UserInfoManager.getUser() != null && SharedPreferencesHelper.getInstance().getInt("userId", 0) != 0) {
            return true;
        }
        ARouter.getInstance().build("/ui/NewLoginActivity").withInt("page", 1).navigation(activity);
        return false;
    }
}
