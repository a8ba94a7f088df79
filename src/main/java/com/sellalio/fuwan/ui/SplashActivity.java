/*
 * Splash screen that decides where a launch goes. On the first run it shows an agreement dialog;
 * accepting calls getData, and declining opens an exit confirmation that either finishes or
 * reopens the agreement. getData asks WelcomePresenter for guide images when the last fetch is
 * over an hour old, and otherwise just waits two seconds. The presenter callbacks call
 * jumpActivity, which pads the wait so the splash lasts at least two seconds from getData. Every
 * navigation ends in the handler's message 0, which opens GuideActivity on the first run or
 * MainActivity afterwards, then finishes this activity.
 */
package com.sellalio.fuwan.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.imsdk.session.SessionWrapper;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.net.NetUtils;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.common.uitls.ScreenUtil;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.common.uitls.StatusBarUtil;
import com.sellalio.common.uitls.cache.LocalCacheUtils;
import com.sellalio.common.uitls.cache.MemoryCacheUtils;
import com.sellalio.common.uitls.cache.NetCacheUtils;
import com.sellalio.common.widget.bar.QMUIStatusBarHelper;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.GuideImgEntity;
import com.sellalio.fuwan.model.helper.WeakHandler;
import com.sellalio.fuwan.presenter.WelcomePresenter;
import com.sellalio.fuwan.service.HsyxTask;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.view.IWelcomeView;

import java.util.List;

public class SplashActivity extends BaseActivity<WelcomePresenter, IWelcomeView> implements IWelcomeView {

    /**
     * Mirrors the "isFirst" preference, which defaults to true and is set false only in the
     * handler after GuideActivity starts; leaving before then shows the agreement again on the
     * next launch.
     */
    private boolean isFirst;
    /**
     * Created in getData and read by getcontentimgSuccess; the callback can rely on it because
     * getData is what issues the request.
     */
    private NetCacheUtils cacheUtils;
    @BindView(R.id.iv_welcome)
    ImageView ivWelcome;
    /**
     * Time getData started, in ms; jumpActivity measures the two-second minimum from here.
     */
    private long longTime;
    private WeakHandler handler = new WeakHandler((msg) -> {
        if (msg.what == 0) {
            isFirst = SharedPreferencesHelper.getInstance().getBoolean("isFirst", true);
            if (isFirst) {
                // Main-process initialisation runs only on this first-run branch.
                initMultiProcess();
                startActivity(new Intent(this, GuideActivity.class));
                // The flag is cleared only after GuideActivity is launched, so accepting the
                // agreement alone does not mark the app as used.
                SharedPreferencesHelper.getInstance().put("isFirst", false);
                finish();
            } else {
                Intent mIntent = new Intent(this, MainActivity.class);
                Intent launchIntent = getIntent();
                // putExtras copies every extra of the launch intent, but only when it carries
                // "data"; otherwise MainActivity starts without extras.
                if (launchIntent != null && launchIntent.hasExtra("data")) {
                    mIntent.putExtras(launchIntent.getExtras());
                }
                startActivity(mIntent);
                finish();
            }
        }
        return false;
    });

    private void initMultiProcess() {
        //只在主进程初始化
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            HsyxTask task = new HsyxTask();
            task.initOnMainProcess();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        this.loadBaseData();
    }


    @Override
    public void loadBaseData() {
        isFirst = SharedPreferencesHelper.getInstance().getBoolean("isFirst", true);
        if (isFirst) {
            showDialog();
        } else {
            getData();
        }
    }


    public void getData() {
        cacheUtils = new NetCacheUtils(new LocalCacheUtils(), new MemoryCacheUtils());
        // 获取本机的当前时间
        longTime = System.currentTimeMillis();
        // A missing value reads as 0, so a device that never fetched always passes the one-hour
        // test below.
        long longTimeLocal = SharedPreferencesHelper.getInstance().getLong("startTime", 0L);
        // 距上次拉取引导图超过一小时才重新请求
        if ((longTime - longTimeLocal) / 1000 > 60 * 60) {
            // The difference is integer seconds: a fetch 30 minutes ago gives 1800, which is not
            // over 3600, so the else branch waits 2000 ms; exactly 3600 also waits.
            mPresenter.getcontentimgnew(ScreenUtil.getScreenHeightPix(this));
        } else {
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }


    /**
     * 提示弹框
     */
    public void showDialog() {
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("尊敬的用户，在使用前请您仔细阅读并充分理解");
        builder.append("《用户协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Both links open AgreementWebActivity and differ only in the int "type" extra, 15
                // here and 16 for the privacy link.
                ARouter.getInstance().build(RoutePath.AgreementWebActivity).withInt("type", 15).navigation();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Overriding updateDrawState replaces ClickableSpan's default link styling, giving
                // coloured text with no underline.
                textPaint.setColor(ContextCompat.getColor(SplashActivity.this, R.color.color_D51E02));
                textPaint.setUnderlineText(false);
            }
        }).append("和").append("《隐私政策》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build(RoutePath.AgreementWebActivity).withInt("type", 16).navigation();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(ContextCompat.getColor(SplashActivity.this, R.color.color_D51E02));
                textPaint.setUnderlineText(false);
            }
        }).append("，使用本应用即表示您同意接受本协议。");
        CustomDialog agreementDialog = new CustomDialog.Builder(this).setTitle("用户协议与隐私政策")
                .setMessage(builder)
                .setNegativeButton("同意", (dialog, which) -> {
                    // Agreeing only starts the data load; the isFirst flag is written later in the
                    // handler.
                    getData();
                    dialog.dismiss();
                })
                .setPositiveButton("不同意", (dialog, which) -> {
                    // The exit dialog's "否" button calls showDialog again, so the two dialogs can
                    // alternate until the user agrees or quits.
                    showExit();
                    dialog.dismiss();
                }).create();
        // Tapping outside does not dismiss it, so an outside tap cannot leave the screen with no
        // dialog and no pending message.
        agreementDialog.setCanceledOnTouchOutside(false);
        agreementDialog.show();
    }

    /**
     * 退出应用
     */
    public void showExit() {
        CustomDialog exitDialog = new CustomDialog.Builder(this)
                .setTitle("退出")
                .setMessage("是否退出应用")
                .setNegativeButton("是", (dialog, which) -> {
                    dialog.dismiss();
                    // No handler message is pending on this path, because getData has not run yet.
                    finish();
                })
                .setPositiveButton("否", (dialog, which) -> {
                    showDialog();
                    dialog.dismiss();
                })
                .create();
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Any exception from the light-mode call is ignored, so status bar styling cannot stop the
        // splash.
        try {
            QMUIStatusBarHelper.setStatusBarLightMode(SplashActivity.this);
        } catch (Exception e) {

        }
    }


    @Override
    protected void onDestroy() {
        // Drops a pending message 0, so a delayed navigation cannot start a screen after this
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected Class<WelcomePresenter> getPresenterClass() {
        return WelcomePresenter.class;
    }

    @Override
    protected Class<IWelcomeView> getViewClass() {
        return IWelcomeView.class;
    }

    @Override
    public void getcontentimgSuccess(List<GuideImgEntity> list) {
        SharedPreferencesHelper.getInstance().put("guideImage", GsonUtils.getInstance().toJson(list));
        // If any prefetch throws, the catch skips saving "startTime", so the next launch fetches
        // again; navigation still follows.
        try {
            // 预先缓存引导图
            for (GuideImgEntity entity : list) {
                cacheUtils.getBitmapFromNet(null, NetUtils.getBaseImgUrlPre() + entity.img);
            }
            // 保存当前时间
            SharedPreferencesHelper.getInstance().put("startTime", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        jumpActivity();
    }

    @Override
    public void getcontentimgFail() {
        jumpActivity();
    }

    private void jumpActivity() {
        // A reply 500 ms after longTime posts with a 1500 ms delay; after 2500 ms the value is
        // -500 and the message is sent at once.
        if (2000 - (System.currentTimeMillis() - longTime) < 0) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessageDelayed(0, 2000 - (System.currentTimeMillis() - longTime));
        }
    }
}
