package com.sellalio.fuwan.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.fuwan.model.UserInfoManager;

/**
 * Gate before buying, re-auction and redemption.
 */
public class JumActivityUtils {

    /**
     * True for a logged-in user; otherwise opens the login screen and returns false.
     */
    public static boolean jumActivity(Activity activity) {
        if (UserInfoManager.getUser() != null && SharedPreferencesHelper.getInstance().getInt("userId", 0) != 0) {
            return true;
        }
        ARouter.getInstance().build("/ui/NewLoginActivity").withInt("page", 1).navigation(activity);
        return false;
    }
}
