/*
 * Application entry point that installs MultiDex, initialises routing, counts foreground and
 * background switches and gives WebView a per-process data directory. The main-process background
 * task starts only after the isFirst preference has been stored as false. Static fields expose the
 * application context and a date string that dateTimeSuccess advances once a second.
 */
package com.sellalio.fuwan;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.socks.library.KLog;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.imsdk.session.SessionWrapper;
import com.sellalio.common.base.BaseApplication;
import com.sellalio.common.helper.AppFrontBackHelper;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.fuwan.service.HsyxTask;
import com.sellalio.fuwan.utils.DateFormaterUtils;
import com.sellalio.fuwan.utils.ProcessUtils;

import io.reactivex.plugins.RxJavaPlugins;

public class MApplication extends BaseApplication {

    public static int mActivityCount = 0;
    public static String dateTime;
    public static Thread mThread;
    public static Context sInstance;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // This must run in attachBaseContext so that classes from secondary dex files can be
            // loaded before onCreate.
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at most one ticker thread, because later calls find mThread set and do nothing.
     * dateTime must already hold a string that DateFormaterUtils.toDate can parse. Each second the
     * string is parsed, moved on by 1000 ms and formatted back; a failure is printed and tried
     * again a second later.
     */
    public static void dateTimeSuccess() {
        try {
            if (mThread == null) {
                mThread = new Thread(() -> {
                    while (true) {
                        try {
                            Thread.sleep(1000);
                            dateTime = DateFormaterUtils.longToDataStr(DateFormaterUtils.toDate(dateTime).getTime() + 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                mThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mThread = null;
            dateTimeSuccess();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getAppContext returns this from here on; before onCreate runs,
        // getAppContext returns null.
        sInstance = this;
        ARouter.init(this);  // 尽可能早，推荐在Application中初始化

        initListener();
        initWebView();
        // isFirst defaults to true, so on a fresh install the main-process task is skipped until
        // the flag is saved as false.
        if (!SharedPreferencesHelper.getInstance().getBoolean("isFirst", true)) {
            initMultiProcess();
        }
    }

    /**
     * 多进程初始化
     */
    private void initMultiProcess() {
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            new HsyxTask().initOnMainProcess();
        }
    }

    public static Context getAppContext() {
        return sInstance;
    }

    public static int getActivityCount() {
        return mActivityCount;
    }

    private void initListener() {
        // mActivityCount goes up on each switch to the foreground and down on each switch to the
        // background.
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                mActivityCount++;
            }

            @Override
            public void onBack() {
                mActivityCount--;
            }
        });
        // Any error sent to RxJava's global hook is logged with one fixed message instead of being
        // rethrown by default.
        RxJavaPlugins.setErrorHandler(throwable -> {
            KLog.e("Returned null");
        });
    }

    private void initWebView() {
        try {
            // From Android 9, processes may not share a WebView data directory. So every process
            // except the main package gets its own process name as a suffix, and any failure is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = ProcessUtils.getProcessName(this);
                if (!"com.sellalio.fuwan".equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
        }
    }


    private void initLeakCanary() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }
}
