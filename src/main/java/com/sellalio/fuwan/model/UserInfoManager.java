/*
 * Stores the logged-in user as a JSON string under one preferences key and parses it again on
 * every getUser call. The system setting lives only in a static field, so it is lost when the
 * process ends.
 */
package com.sellalio.fuwan.model;

import android.text.TextUtils;

import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.SystemSettingEntity;

/**
 * The logged-in user, kept in the preferences so that it survives a restart; null when logged out.
 */
public class UserInfoManager {

    private static final String KEY_USER = "userInfo";
    private static SystemSettingEntity setting;

    public static LoginEntity getUser() {
        String json = SharedPreferencesHelper.getInstance().getString(KEY_USER, "");
        // A missing or cleared entry reads back as empty and yields null, so callers must handle a
        // logged-out user.
        return TextUtils.isEmpty(json) ? null : GsonUtils.getInstance().fromJson(json, LoginEntity.class);
    }

    public static void updateUser(LoginEntity entity) {
        SharedPreferencesHelper.getInstance().put(KEY_USER, GsonUtils.getInstance().toJson(entity));
    }

    public static void clearUser() {
        // Clearing writes an empty string instead of removing the key, and getUser treats that as
        // logged out; the separate userId entry is reset to 0 alongside it.
        SharedPreferencesHelper.getInstance().put(KEY_USER, "");
        SharedPreferencesHelper.getInstance().put("userId", 0);
    }

    public static void updateSetting(SystemSettingEntity entity) {
        setting = entity;
    }

    public static SystemSettingEntity getSetting() {
        return setting;
    }
}
