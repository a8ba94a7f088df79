/*
 * Displays a share poster image and lets the user save, copy or share it from a dialog opened by a
 * long press. ARouter injection in initViews may take an initial poster from the launch extras.
 * loadBaseData asks the presenter for share data, and shareSuccess stores the returned image URL
 * in poster and loads it. Every dialog action reads that same field. Saving checks storage
 * permissions, downloads on an IO thread and writes a JPEG on the main thread.
 */
package com.sellalio.fuwan.ui.sharerewards;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.ShareRewardsEntity;
import com.sellalio.fuwan.presenter.sharerewards.ExclusivePostersPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.dialog.CommonDialogs;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.utils.PermissionUtils;
import com.sellalio.fuwan.utils.wxpay.Wxpay;
import com.sellalio.fuwan.view.sharerewards.IExclusivePostersView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@Route(path = RoutePath.ExclusivePostersActivity)
public class ExclusivePostersActivity extends BaseActivity<ExclusivePostersPresenter, IExclusivePostersView> implements IExclusivePostersView, CommonDialogs.OnShareDialogClickListener {

    @BindView(R.id.iv_poster)
    ImageView ivPoster;

    /**
     * Image URL read by display, save, copy and both share actions. It is set from the "poster"
     * extra by injection and overwritten in shareSuccess.
     */
    String poster;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_exclusive_posters);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        setTitleText(getResources().getString(R.string.exclusive_posters));

        bindUiStatus(1);
        // throttleFirst passes the first long press and drops any others within the next second,
        // so repeated presses do not open several dialogs.
        addDisposable(RxView.longClicks(ivPoster).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                (ignored) -> {
                    CommonDialogs.showShareDialog(ExclusivePostersActivity.this, ExclusivePostersActivity.this);
                }
        ));

        loadBaseData();
    }


    @Override
    public void loadBaseData() {
        super.loadBaseData();
        mPresenter.shareList();
    }

    @Override
    protected Class getPresenterClass() {
        return ExclusivePostersPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IExclusivePostersView.class;
    }


    @Override
    public void onSaveClick() {
        // downloadImg runs only when both storage permissions are held. Otherwise the callbacks
        // either show the settings dialog or ask for the permissions again with request code 1.
        PermissionUtils.checkMorePermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                downloadImg(poster);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                //申请权限
                showReqPermissionsDialog();
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                //申请权限
                PermissionUtils.requestMorePermissions(ExclusivePostersActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        });
    }

    void showReqPermissionsDialog() {
        // The button set through setNegativeButton, labelled "确定", opens the app's settings
        // screen; the other button only closes the dialog.
        CustomDialog customDialog = new CustomDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage(getResources().getString(R.string.need_write_tips))
                .setNegativeButton("确定", (dialog, which) -> {
                    PermissionUtils.toAppSetting(this);
                    dialog.dismiss();
                }).setPositiveButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).create();
        customDialog.show();
    }

    /** 获取剪贴板管理器: */
    @Override
    public void onCopyClick() {
        // Only the poster URL text goes to the clipboard, not the image.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData clipData = ClipData.newPlainText("Label", poster);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(clipData);
        toast("复制成功");
    }

    @Override
    public void onFriendsClick() {
        // The share call runs on a new plain thread, off the main thread. onMomentsClick differs
        // only in passing 1 instead of 0 as the second argument.
        Thread thread = new Thread() {
            @Override
            public void run() {
                Wxpay.getInstance().shareNetImageToWx(ExclusivePostersActivity.this, 0, getResources().getString(R.string.app_name), poster, "");
            }
        };
        thread.start();
    }

    @Override
    public void onMomentsClick() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Wxpay.getInstance().shareNetImageToWx(ExclusivePostersActivity.this, 1, getResources().getString(R.string.app_name), poster, "");
            }
        };
        thread.start();
    }

    public void downloadImg(final String url) {
        // getBitmap runs on Schedulers.io(), and the result is delivered on the main thread, where
        // saveBitmap2file writes the file and shows toasts. The emitter never completes. Emitting
        // a null bitmap makes RxJava call onError with a NullPointerException.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = getBitmap(url);
                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        saveBitmap2file(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getBitmap returned null: the poster could not be downloaded.
                        toast("保存失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the decoded image, or null when the URL is malformed, the connection fails, the
     * status is not 200 or the body cannot be decoded. Errors are logged, not thrown, and the
     * connect timeout is 2000 ms.
     */
    private Bitmap getBitmap(String url) {
        URL imgUrl = null;
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            imgUrl = new URL(url);
            connection = (HttpURLConnection) imgUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(2000);
            connection.connect();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Cleanup runs on success and failure alike: first the stream is closed, then the
            // connection is released.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

    //将Bitmap保存至本地
    public void saveBitmap2file(Bitmap bmp) {
        // A random UUID name means repeated saves of the same poster create separate files instead
        // of overwriting.
        String path = UUID.randomUUID().toString() + ".JPEG";
        // Without mounted external storage, nothing is written and only the failure toast appears.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/伏玩/";

            File file = new File(savePath + path);

            try {
                // The folder is created on first use. If mkdirs fails, the failure shows up as the
                // IOException caught below.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 100 is the highest JPEG setting, and try-with-resources closes the
                    // stream even if compress or flush throws.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }
                toast("保存成功");
            } catch (IOException e) {
                e.printStackTrace();
                toast("保存失败！");
            }
            // 保存图片后发送广播通知更新数据库
            Uri uri = Uri.parse("file://" + savePath + path);
            // The media scanner broadcast carries the file URI so that the new image can be
            // indexed.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intent);
        } else {
            toast("保存失败！");
        }
    }

    @Override
    public void shareSuccess(ShareRewardsEntity entity) {
        // The assignment inside the log call both stores entity.tupian in poster and logs it.
        KLog.e(poster = entity.tupian);
        HImageLoader.loadImage(this, poster, ivPoster);
    }
}
