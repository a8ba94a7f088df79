/*
 * Persists cookies in a preferences file, one entry per domain, path and name. saveFromResponse
 * writes or deletes entries, and loadForRequest parses all of them again, prunes unreadable or
 * expired ones and returns those matching the URL.
 */
package com.sellalio.common.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellalio.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps every cookie, session cookies included, in a private preferences file so that the login
 * session survives an app restart. Expired cookies are dropped.
 */
final class PersistentCookieJar implements CookieJar {

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("common_cookies", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        SharedPreferences.Editor editor = prefs().edit();
        for (Cookie cookie : received) {
            // A cookie with the same domain, path and name replaces the older one.
            String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
            // A cookie that arrives already expired deletes the stored copy, the way servers
            // remove cookies.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                editor.putString(key, cookie.toString());
            }
        }
        // commit writes synchronously, so the next request already sees the session.
        editor.commit();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = prefs().edit();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            String[] parts = entry.getKey().split("\\|", 3);
            HttpUrl origin = HttpUrl.parse("http://" + parts[0] + parts[1]);
            Cookie cookie = origin == null ? null : Cookie.parse(origin, String.valueOf(entry.getValue()));
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(entry.getKey());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        // Pruned entries are removed in the background.
        editor.apply();
        return result;
    }
}
