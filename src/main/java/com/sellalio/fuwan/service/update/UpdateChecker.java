/*
 * Asks the server for its latest version and, when that versionCode is above the installed one,
 * shows a dialog with the version name and notes, in which one button opens the returned url.
 * checkForUpdate is static and creates its own model on each call. The request has no lifecycle
 * binding, so the activity's state is checked when the response arrives.
 */
package com.sellalio.fuwan.service.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.ui.dialog.CustomDialog;

import org.json.JSONObject;

/**
 * Asks the server for the newest version; when it is newer than this one, offers its download.
 */
public class UpdateChecker {

    public static void checkForUpdate(Activity activity) {
        new FuWanModel().versionupdate().subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean responseBean) {
                try {
                    // A non-zero code, or an activity that is finishing, ends the check silently,
                    // so no dialog is built on a closing screen.
                    if (responseBean.code != 0 || activity.isFinishing()) {
                        return;
                    }
                    JSONObject data = new JSONObject(GsonUtils.getInstance().toJson(responseBean.data));
                    int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    // The comparison is strictly greater: server 12 against installed 11 shows the
                    // dialog, while 11 against 11 does not. A missing versionCode or url makes
                    // getInt or getString throw, and the catch swallows that; versionName and
                    // content use optString, which does not throw.
                    if (data.getInt("versionCode") > current) {
                        String url = data.getString("url");
                        new CustomDialog.Builder(activity)
                                .setTitle("发现新版本 " + data.optString("versionName"))
                                .setMessage(data.optString("content"))
                                .setNegativeButton("立即更新", (dialog, which) -> {
                                    // ACTION_VIEW hands the url to whichever installed app handles
                                    // it, such as a browser.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                    dialog.dismiss();
                                })
                                .setPositiveButton("以后再说", (dialog, which) -> dialog.dismiss())
                                .create().show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ApiException e) {
            }

            @Override
            public void OnCompleted() {
            }
        });
    }
}
