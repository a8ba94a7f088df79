/*
 * Wraps the "common_prefs" private preferences behind a lazily created singleton. put picks the
 * editor method from the value's runtime type and commits, and the getters read the same file and
 * return the default when the key is absent.
 */
package com.sellalio.common.uitls;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellalio.common.base.BaseApplication;

/**
 * The app's private key-value settings. Writes are committed at once.
 */
public final class SharedPreferencesHelper {

    private static SharedPreferencesHelper instance;

    public static synchronized SharedPreferencesHelper getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesHelper();
        }
        return instance;
    }

    /**
     * Looked up on each call; Android returns the same preferences object for the same name.
     */
    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("common_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean, Integer, Long, Float or String under its own type; null removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // A Double is not accepted, so put("k", 1.5) throws while put("k", 1.5f) stores a
            // float.
            throw new IllegalArgumentException("Unsupported type " + value.getClass().getName());
        }
        // commit blocks until the write reaches disk.
        editor.commit();
    }

    /**
     * Reading a key stored under another type, for example getInt on a String, throws
     * ClassCastException.
     */
    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }
}
