/*
 * Shows the user's payment methods (a bank card plus WeChat and Alipay collection-code images) and
 * lets the user bind or change the card and upload new code images. Each resume asks the presenter
 * for a token and the user's profile. userInfoSuccess then fills the three sections and keeps the
 * profile for the bank-card tap. A WeChat or Alipay tap records payType, checks storage permission
 * and opens the album through choiceImageUtil. The picked image is compressed on an IO thread,
 * confirmed in a dialog and handed to the presenter. uploadPicSuccess and uploadPicError end the
 * flow, and both read the shared payType.
 */
package com.sellalio.fuwan.ui.mine.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.constant.ConstantValues;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.mine.ActPaymentMethodsPresenter;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.utils.PermissionUtils;
import com.sellalio.fuwan.view.mine.ActPaymentMethodsView;
import com.sellalio.fuwan.widget.luban.Luban;
import com.sellalio.fuwan.widget.photo.ChoiceImageCallBack;
import com.sellalio.fuwan.widget.photo.ChoiceImageUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * ARouter resolves this path to the activity, so other screens open it by path rather than by
 * class.
 */
@Route(path = "/mine/setting/PaymentMethodsActivity")
public class PaymentMethodsActivity extends BaseActivity<ActPaymentMethodsPresenter, ActPaymentMethodsView> implements ActPaymentMethodsView {
    @BindView(R.id.iv_edit_card)
    ImageView ivEditCard;
    @BindView(R.id.tv_edit_card)
    TextView tvEditCard;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_username)
    TextView tvBankUsername;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.iv_edit_wechat)
    ImageView ivEditWechat;
    @BindView(R.id.tv_edit_wechat)
    TextView tvEditWechat;
    @BindView(R.id.iv_we_chat)
    ImageView ivWeChat;
    @BindView(R.id.ll_we_chat)
    LinearLayout llWeChat;
    @BindView(R.id.iv_edit_alipay)
    ImageView ivEditAlipay;
    @BindView(R.id.tv_edit_alipay)
    TextView tvEditAlipay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;

    /**
     * Created in initViews. It starts the album picker and later turns the activity result back
     * into a path, so both steps must go through this one instance.
     */
    private ChoiceImageUtil choiceImageUtil;
    /**
     * Assigned only in userInfoSuccess. The bank-card click handler reads isBank from it, so a tap
     * before that callback has run does nothing.
     */
    private LoginEntity mLoginEntity;

    // 2 = WeChat payment code, 3 = Alipay payment code
    private int payType = 2;

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, which looks up each @BindView id in the
        // content just set.
        setAbContentView(R.layout.activity_payment_methods);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleText("收款方式");
        bindUiStatus(6);
        choiceImageUtil = new ChoiceImageUtil(this);
        // throttleFirst passes the first tap and drops further taps within one second, so a double
        // tap opens one screen. isBank 0 leads to the first-time binding screen and any other
        // value to the update screen; both get type 1.
        addDisposable(RxView.clicks(tvEditCard).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (mLoginEntity == null) {
                return;
            }
            if (mLoginEntity.isBank == 0) {
                ARouter.getInstance().build("/mine/authentication/BankCardBindingActivity").withInt("type", 1).navigation();

            } else {
                ARouter.getInstance().build("/mine/authentication/UpdateBankCardBindingActivity").withInt("type", 1).navigation();
            }
        }));
        // Each upload button records payType before the permission check, because the album
        // result, the confirmation dialog and the upload callbacks all read the field later
        // instead of receiving the type.
        addDisposable(RxView.clicks(tvEditWechat).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            payType = 2;
            applyWRPermission();

        }));
        addDisposable(RxView.clicks(tvEditAlipay).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            payType = 3;
            applyWRPermission();

        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the sections when the user returns from a screen
        // opened here, such as the bank-card binding screens.
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        mPresenter.getQiniutoken();
        // Any exception from looking up the user's id or starting the profile request is printed
        // and swallowed, leaving the sections as they last were. The token request has already
        // been sent by then.
        try {
            mPresenter.getUserInfo(UserInfoManager.getUser().id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Class<ActPaymentMethodsPresenter> getPresenterClass() {
        return ActPaymentMethodsPresenter.class;
    }

    @Override
    protected Class<ActPaymentMethodsView> getViewClass() {
        return ActPaymentMethodsView.class;
    }

    /**
     * Each section is rebuilt from the profile alone. isBank 0 hides the bank block; otherwise its
     * three text views are filled via String.valueOf. A non-empty wx_code or zfb_code is loaded as
     * an image with the edit icon and label, while an empty or null one hides the image and shows
     * the upload icon and label.
     */
    @Override
    public void userInfoSuccess(LoginEntity loginEntity) {
        this.mLoginEntity = loginEntity;
        if (loginEntity.isBank == 0) {
            llBank.setVisibility(View.GONE);
        } else {
            llBank.setVisibility(View.VISIBLE);
            tvBankName.setText(String.valueOf(loginEntity.bankAcctType));
            tvBankCard.setText(String.valueOf(loginEntity.cardId));
            tvBankUsername.setText(String.valueOf(loginEntity.cardName));
        }
        if (!TextUtils.isEmpty(loginEntity.wx_code)) {
            llWeChat.setVisibility(View.VISIBLE);
            ivEditWechat.setImageResource(R.drawable.icon_edit_card);
            tvEditWechat.setText("编辑");
            HImageLoader.loadImage(this, loginEntity.wx_code, ivWeChat);

        } else {
            llWeChat.setVisibility(View.GONE);
            ivEditWechat.setImageResource(R.drawable.icon_update_card);
            tvEditWechat.setText("点击上传");
        }
        if (!TextUtils.isEmpty(loginEntity.zfb_code)) {
            llAlipay.setVisibility(View.VISIBLE);
            ivEditAlipay.setImageResource(R.drawable.icon_edit_card);
            tvEditAlipay.setText("编辑");
            HImageLoader.loadImage(this, loginEntity.zfb_code, ivAlipay);

        } else {
            llAlipay.setVisibility(View.GONE);
            ivEditAlipay.setImageResource(R.drawable.icon_update_card);
            tvEditAlipay.setText("点击上传");
        }

    }

    /**
     * With permissions held, this prepares the image directory and opens the album. After a plain
     * refusal it explains in a dialog. After a refusal with don't-ask it requests again with
     * request code 2, and the answer arrives in onRequestPermissionsResult.
     */
    private void applyWRPermission() {
        PermissionUtils.checkMorePermissions(this, needPermissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                initDir();
                choiceImageUtil.ChoiceFromAlbum(false);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                showReqPermissionsDialog(1);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(PaymentMethodsActivity.this, needPermissions, 2);

            }
        });
    }

    /**
     * kind 1 shows the storage tip and any other value shows the camera tip; every call here
     * passes 1. The negative button does the confirming work, opening the app's settings page so
     * the permission can be granted by hand.
     */
    void showReqPermissionsDialog(int kind) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage((kind == 1) ? getResources().getString(R.string.need_write_tips) : getResources().getString(R.string.need_camera_tips))
                .setNegativeButton("确定", (dialog, which) -> {
                    PermissionUtils.toAppSetting(this);
                    dialog.dismiss();
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2, the one used by applyWRPermission, is handled here. Every code
        // still reaches the superclass afterwards.
        if (requestCode == 2) {
            PermissionUtils.onRequestMorePermissionsResult(this, needPermissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    initDir();
                    choiceImageUtil.ChoiceFromAlbum(false);
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    showReqPermissionsDialog(1);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    // Refused with "don't ask again": the system would refuse a new request at once.
                    showReqPermissionsDialog(1);
                }
            });
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // choiceImageUtil decides whether the result belongs to its picker; the callback then
        // passes the chosen path on to compression.
        choiceImageUtil.onActivityResult(requestCode, resultCode, data, new ChoiceImageCallBack() {
            @Override
            public void onChoiceImage(String path, boolean isHeadPortrait) {
                super.onChoiceImage(path, isHeadPortrait);
                luBan(path);
            }
        });
    }

    /**
     * The first observeOn moves the Luban work onto an IO thread, and the second brings the file
     * back to the main thread, where the dialog is shown. bindUntilEvent ends the chain when the
     * activity is destroyed, so no dialog opens on a destroyed activity. get(0) takes the first
     * compressed file.
     */
    void luBan(String path) {
        try {
            Flowable.just(path)
                    .observeOn(Schedulers.io())
                    .map(filePath -> Luban.with(PaymentMethodsActivity.this)
                            .setTargetDir(ConstantValues.IMAGE_PATH)
                            .load(filePath)
                            .get().get(0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new AbSubscriber<File>() {
                        @Override
                        public void OnSuccess(File file) {
                            showUploadPayment(file.getAbsolutePath());
                        }

                        @Override
                        public void OnFail(ApiException e) {
                            // compression failed, upload the original image
                            showUploadPayment(path);
                        }

                        @Override
                        public void OnCompleted() {

                        }
                    });
        } catch (Exception e) {
            // This catch only sees exceptions thrown while building or subscribing the chain;
            // errors during compression travel to the subscriber instead.
            e.printStackTrace();
            hideProgress();
        }
    }

    /**
     * The confirm lambda captures path, so the file named by this dialog is the one uploaded.
     * showProgress here is paired with hideProgress in uploadPicSuccess or uploadPicError.
     */
    private void showUploadPayment(String path) {
        // payType is read when the dialog is built and again when confirm is tapped. Both reads
        // use the current field value, not a captured one.
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage(payType == 2 ? "确定上传微信收款码吗？" : "确定上传支付宝收款码吗？")
                .setNegativeButton("确定", (dialog, which) -> {
                    showProgress();
                    mPresenter.uploadPic(path, payType);
                    dialog.dismiss();
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    @Override
    public void uploadPicSuccess(String url) {
        // Only the section picked by payType at callback time is updated, using the returned url
        // directly rather than reloading the profile. payType must therefore still hold the type
        // of the upload that finished.
        if (payType == 2) {
            llWeChat.setVisibility(View.VISIBLE);
            ivEditWechat.setImageResource(R.drawable.icon_edit_card);
            tvEditWechat.setText("编辑");
            HImageLoader.loadImage(this, url, ivWeChat);
        } else {
            llAlipay.setVisibility(View.VISIBLE);
            ivEditAlipay.setImageResource(R.drawable.icon_edit_card);
            tvEditAlipay.setText("编辑");
            HImageLoader.loadImage(this, url, ivAlipay);
        }
        hideProgress();
    }

    @Override
    public void uploadPicError() {
        // The progress shown at confirmation is cleared here as well, so a failed upload doesn't
        // leave it on screen.
        toast("上传失败");
        hideProgress();
    }
}
