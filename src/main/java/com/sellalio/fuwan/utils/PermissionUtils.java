/*
 * Sorts permissions into three groups: granted, refused before, or never asked or refused for
 * good. It reports the result through PermissionCheckCallBack. checkMorePermissions first filters
 * the list down to the denied ones, then asks the activity whether any of them should show a
 * rationale; the callback receives only the denied subset. The request methods only open the
 * system dialog. The answer comes to the activity's onRequestPermissionsResult, which passes it
 * here to rerun the same check. toAppSetting opens the system page where permissions refused for
 * good can be turned on.
 */
package com.sellalio.fuwan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks. A permission that was never asked for, or was refused with
 * "don't ask again", both end in onUserHasAlreadyTurnedDownAndDontAsk: callers request it there.
 */
public class PermissionUtils {

    /**
     * onHasPermission fires only when every permission asked about is granted.
     */
    public interface PermissionCheckCallBack {
        void onHasPermission();

        /**
         * 用户曾经拒绝过（系统会再次询问）
         */
        void onUserHasAlreadyTurnedDown(String... permission);

        /**
         * 从未询问过，或用户拒绝并勾选了不再询问
         */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static void checkPermission(Context context, String permission, PermissionCheckCallBack callBack) {
        checkMorePermissions(context, new String[]{permission}, callBack);
    }

    public static void checkMorePermissions(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        String[] denied = deniedPermissions(context, permissions);
        // An empty permissions array has nothing denied, so it goes straight to onHasPermission.
        if (denied.length == 0) {
            callBack.onHasPermission();
        } else if (shouldShowRationale(context, denied)) {
            callBack.onUserHasAlreadyTurnedDown(denied);
        } else {
            // This branch also handles any context that is not an Activity, because
            // shouldShowRationale then returns false.
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(denied);
        }
    }

    /**
     * Called from onRequestPermissionsResult: the same three outcomes after the system dialog.
     */
    public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        // Takes no grant results and rechecks each permission, so the outcome reflects the state
        // after the dialog.
        checkMorePermissions(context, permissions, callBack);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 跳转到应用的设置页
     */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // context need not be an Activity, and starting an activity from a non-activity context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String[] deniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // toArray with a zero-length array returns a new array of exactly the denied count.
        return denied.toArray(new String[0]);
    }

    private static boolean shouldShowRationale(Context context, String[] permissions) {
        // Asking about a rationale needs an Activity; other contexts skip the question and report
        // false.
        if (context instanceof Activity) {
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    return true;
                }
            }
        }
        return false;
    }
}
