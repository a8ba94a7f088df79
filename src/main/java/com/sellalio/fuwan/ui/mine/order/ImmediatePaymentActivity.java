/*
 * Runs the screen where a buyer pays an order off-platform and uploads proof of payment. On start
 * it injects the route extras, then asks the presenter for an upload token, the seller's payment
 * channels and the order detail. The replies arrive in setPaymentData and buyOrderDetailSuccess,
 * which fill the channel panels and start the countdown. A picked image goes through the
 * permission check, the album, compression and upload, and its result is kept in uploadImg. The
 * submit tap sends the order, the channel (payType), the image and the stored order price.
 * bindBaseView posts a refresh event and closes the screen.
 */
package com.sellalio.fuwan.ui.mine.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;
import com.sellalio.fuwan.entity.PaymentDataEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.order.ImmediatePaymentPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.utils.ClipBoardUtil;
import com.sellalio.fuwan.utils.PermissionUtils;
import com.sellalio.fuwan.view.order.IImmediatePaymentView;
import com.sellalio.fuwan.widget.CountDownTextView;
import com.sellalio.fuwan.widget.luban.Luban;
import com.sellalio.fuwan.widget.photo.ChoiceImageCallBack;
import com.sellalio.fuwan.widget.photo.ChoiceImageUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = RoutePath.ImmediatePaymentActivity)
public class ImmediatePaymentActivity extends BaseActivity<ImmediatePaymentPresenter, IImmediatePaymentView>
        implements IImmediatePaymentView {

    /**
     * id and orderId are filled from the route extras with the same names at injection.
     */
    String id;
    /**
     * Keys both data requests in loadBaseData and the "order_id" value of the submit map.
     */
    String orderId;

    /**
     * Sent unchanged as "type" on submit; it stays 0 when the caller passes no "type" extra.
     */
    int type;

    @BindView(R.id.tv_select_bank)
    TextView tvSelectBank;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.ll_bank_pay)
    LinearLayout llBankPay;

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_select_wechat)
    TextView tvSelectWechat;
    @BindView(R.id.iv_we_chat)
    ImageView ivWeChat;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;
    @BindView(R.id.iv_pay_alipay)
    ImageView ivPayAlipay;
    @BindView(R.id.tv_select_alipay)
    TextView tvSelectAlipay;
    @BindView(R.id.ll_alipay_pay)
    LinearLayout llAlipayPay;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.ll_count_down_time)
    LinearLayout llCountDownTime;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_day_point)
    TextView tvDayPoint;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_hour_point)
    TextView tvHourPoint;
    @BindView(R.id.tv_minutes)
    TextView tvMinutes;
    @BindView(R.id.tv_minutes_point)
    TextView tvMinutesPoint;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_pay_time)
    CountDownTextView tvPayTime;
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    @BindView(R.id.iv_update_image)
    ImageView ivUpdateImage;
    @BindView(R.id.tv_immediate_payment)
    TextView tvImmediatePayment;

    @BindView(R.id.tv_bank_username)
    TextView tvBankUsername;
    @BindView(R.id.tv_copy_bank_name)
    TextView tvCopyBankName;
    @BindView(R.id.tv_copy_bank_card)
    TextView tvCopyBankCard;
    @BindView(R.id.tv_copy_username)
    TextView tvCopyUsername;


    /**
     * Created in initViews; onActivityResult hands every result to it.
     */
    private ChoiceImageUtil choiceImageUtil;
    /**
     * Stays null until uploadPicSuccess sets it; while it is empty the submit tap stops with a
     * toast.
     */
    private String uploadImg;

    /**
     * 支付方式 1 银行卡 2 微信 3 支付宝
     */
    public int payType = 1;
    /**
     * Null until buyOrderDetailSuccess; submit reads its turnPrice.
     */
    private BuyOrderDetailEntity mBuyOrderDetailEntity;


    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_immediate_payment);
        ButterKnife.bind(this);
        // Injection has to come before loadBaseData below, because the requests there read
        // orderId, which is null until this call.
        ARouter.getInstance().inject(this);
        setTitleText(getResources().getString(R.string.order_pay));

        loadBaseData();
        choiceImageUtil = new ChoiceImageUtil(this);
        // throttleFirst passes the first tap and drops any further taps within the next second, so
        // one burst opens the picker once.
        addDisposable(RxView.clicks(ivAddImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            //上传图片
            applyWRPermission();
        }));
        // The "update" image shown after an upload opens the same picker, so the proof can be
        // replaced; a new upload overwrites uploadImg.
        addDisposable(RxView.clicks(ivUpdateImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            //上传图片
            applyWRPermission();
        }));

        addDisposable(RxView.clicks(tvImmediatePayment).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            // Ignored until the order detail has loaded.
            if (mBuyOrderDetailEntity == null) {
                return;
            }
            // The map is built before the image check, but it is sent only when that check passes.
            Map<String, String> map = new HashMap<>();
            map.put("order_id", orderId);
            map.put("pay_type", String.valueOf(payType));
            map.put("pay_img", uploadImg);
            map.put("type", String.valueOf(type));
            // turnPrice is read from the stored order detail, which buyOrderDetailSuccess has kept.
            map.put("yinfu", mBuyOrderDetailEntity.turnPrice);

            // TextUtils.isEmpty is true for both null and "", so nothing is sent until an upload
            // has succeeded.
            if (TextUtils.isEmpty(uploadImg)) {
                toast("请上传支付结果");
                return;
            }

            mPresenter.fwNewpay(map);
        }));
    }

    @Override
    public void loadBaseData() {
        // All three requests are sent back to back; this code sets no order on their replies.
        mPresenter.getQiniutoken();        //获取七牛token
        mPresenter.getPaymentData(orderId);
        mPresenter.buyOrderDetail(orderId);
    }

    @Override
    public void bindBaseView() {
        // Posts RefreshDataEvent(2) for other subscribers, then closes this screen.
        EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(2));
        finish();
    }

    @Override
    protected Class<ImmediatePaymentPresenter> getPresenterClass() {
        return ImmediatePaymentPresenter.class;
    }

    @Override
    protected Class<IImmediatePaymentView> getViewClass() {
        return IImmediatePaymentView.class;
    }

    /**
     * Preselects the first channel the seller has filled in, in the order bank card, WeChat,
     * Alipay. If all three are empty, payType keeps its current value (1 by default).
     */
    @Override
    public void setPaymentData(PaymentDataEntity entity) {
        if (!TextUtils.isEmpty(entity.bank_card)) {
            payType = 1;
            tvSelectBank.setTextColor(ContextCompat.getColor(this, R.color.color_9D0D0D));
        } else if (!TextUtils.isEmpty(entity.wx_code)) {
            payType = 2;
            tvSelectWechat.setTextColor(ContextCompat.getColor(this, R.color.color_9D0D0D));
        } else if (!TextUtils.isEmpty(entity.zfb_code)) {
            payType = 3;
            tvSelectAlipay.setTextColor(ContextCompat.getColor(this, R.color.color_9D0D0D));
        }

        //银行卡
        if (!TextUtils.isEmpty(entity.bank_card)) {
            llBankPay.setVisibility(View.VISIBLE);
        } else {
            llBankPay.setVisibility(View.GONE);
        }

        //微信
        if (!TextUtils.isEmpty(entity.wx_code)) {
            llWechatPay.setVisibility(View.VISIBLE);
        } else {
            llWechatPay.setVisibility(View.GONE);
        }

        //支付宝
        if (!TextUtils.isEmpty(entity.zfb_code)) {
            llAlipayPay.setVisibility(View.VISIBLE);
        } else {
            llAlipayPay.setVisibility(View.GONE);
        }

        // These three views are the text that the copy buttons in onClick read back.
        tvBankName.setText(String.valueOf(entity.bank_address));
        tvBankCard.setText(String.valueOf(entity.bank_card));
        tvBankUsername.setText(String.valueOf(entity.bank_name));

        // wx_code and zfb_code are loaded as images into the WeChat and Alipay panels.
        HImageLoader.loadImage(this, entity.wx_code, ivWeChat);
        HImageLoader.loadImage(this, entity.zfb_code, ivPayAlipay);

    }


    /**
     * A channel click first resets all three selector colours, so at most one channel stays
     * highlighted. Copy clicks leave the highlight and payType unchanged.
     */
    @OnClick({R.id.tv_copy_username, R.id.tv_copy_bank_card, R.id.tv_copy_bank_name, R.id.tv_select_bank,
            R.id.ll_bank, R.id.iv_we_chat, R.id.tv_select_wechat
            , R.id.iv_pay_alipay, R.id.tv_select_alipay
    })
    public void onClick(View view) {

        // The check compares view references, so only the three copy views skip the colour reset.
        if (view != tvCopyBankCard && view != tvCopyBankName && view != tvCopyUsername) {
            tvSelectAlipay.setTextColor(ContextCompat.getColor(this, R.color.color_282828));
            tvSelectWechat.setTextColor(ContextCompat.getColor(this, R.color.color_282828));
            tvSelectBank.setTextColor(ContextCompat.getColor(this, R.color.color_282828));
        }
        switch (view.getId()) {
            case R.id.tv_select_alipay:
            case R.id.iv_pay_alipay:
                payType = 3;
                tvSelectAlipay.setTextColor(ContextCompat.getColor(this, R.color.color_9D0D0D));
                break;

            case R.id.tv_select_wechat:
            case R.id.iv_we_chat:
                payType = 2;
                tvSelectWechat.setTextColor(ContextCompat.getColor(this, R.color.color_9D0D0D));
                break;

            case R.id.ll_bank:
            case R.id.tv_select_bank:
                payType = 1;
                tvSelectBank.setTextColor(ContextCompat.getColor(this, R.color.color_9D0D0D));
                break;

            case R.id.tv_copy_bank_card:
                // Copies the text as shown, trimmed of surrounding whitespace.
                ClipBoardUtil.copy(tvBankCard.getText().toString().trim());
                break;

            case R.id.tv_copy_bank_name:
                ClipBoardUtil.copy(tvBankName.getText().toString().trim());
                break;

            case R.id.tv_copy_username:
                ClipBoardUtil.copy(tvBankUsername.getText().toString().trim());
                break;

        }
    }

    @Override
    public void buyOrderDetailSuccess(BuyOrderDetailEntity buyOrderDetailEntity) {
        // Kept so the submit tap can read turnPrice; until this runs, submit does nothing.
        this.mBuyOrderDetailEntity = buyOrderDetailEntity;

        // Adds a yuan sign in front of the price, for example "99.00" shows as "￥99.00".
        tvOrderPrice.setText(String.format("￥%s", buyOrderDetailEntity.turnPrice));

        // The digit boxes are shown, while tvPayTime is hidden but still drives the ticks that
        // fill them.
        llCountDownTime.setVisibility(View.VISIBLE);
        tvPayTime.setVisibility(View.GONE);


        tvPayTime
                .setNormalText("")
                .setBeforeIndex(12)
                .setCountDownClickable(false)
                .setIsShowComplete(true)
                .setShowFormatTime(true)
                .setOnCountDownTickListener((millis, remainTimeText, countDownView) -> {
                    // The tick text needs at least four parts separated by ":". For example,
                    // "00:02:15:30" puts 02 in the hour box, 15 in minutes and 30 in seconds; part
                    // 0 is not written to tvDay.
                    String[] times = remainTimeText.split(":");
                    tvHour.setText(times[1]);
                    tvMinutes.setText(times[2]);
                    tvSecond.setText(times[3]);
                    tvPayTime.setText(remainTimeText);
                })
                .setOnCountDownFinishListener(() -> {
                    // When the time runs out, the digit boxes give way to tvPayTime showing the
                    // unpaid text.
                    tvPayTime.setText("未付款");
                    llCountDownTime.setVisibility(View.GONE);
                    tvPayTime.setVisibility(View.VISIBLE);
                });
        // The countdown runs from the order's endTime, which is handed to CountDownTextView as it
        // is.
        tvPayTime.startCountDown(buyOrderDetailEntity.endTime);
        tvPayTime.setEnabled(true);
    }


    /**
     * Opens the album only when needPermissions are all granted. Otherwise it shows the settings
     * dialog or asks the system again with request code 2, which onRequestPermissionsResult
     * handles.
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
                PermissionUtils.requestMorePermissions(ImmediatePaymentActivity.this,
                        needPermissions, 2);
            }
        });
    }

    /**
     * type 1 picks the write-permission text and any other value the camera text. The button
     * labelled as confirmation is set as the negative button and is the one that opens app
     * settings; the other only closes the dialog.
     */
    void showReqPermissionsDialog(final int type) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage(type == 1 ? getResources().getString(R.string.need_write_tips) : getResources().getString(R.string.need_camera_tips))
                .setNegativeButton("确定", (dialog, which) -> {
                    PermissionUtils.toAppSetting(ImmediatePaymentActivity.this);
                    dialog.dismiss();
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 2 is handled. It repeats the three-way check of applyWRPermission,
        // but a permission refused for good leads to the settings dialog, not another request.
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
                    // Refused for good: the system asks no more, so the dialog points to settings.
                    showReqPermissionsDialog(1);
                }
            });
        }
        // super is called for every request code, including 2.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // choiceImageUtil decides whether the result is a picked image; only then does luBan run
        // with its path.
        super.onActivityResult(requestCode, resultCode, data);
        choiceImageUtil.onActivityResult(requestCode, resultCode, data, new ChoiceImageCallBack() {
            @Override
            public void onChoiceImage(String path, boolean flag) {
                super.onChoiceImage(path, flag);
                luBan(path);
            }
        });
    }

    /**
     * Compresses the picked image on the io scheduler into ConstantValues.IMAGE_PATH and uploads
     * the compressed file; when compression fails the picked path is uploaded instead.
     */
    void luBan(String path) {
        try {
            // The map step runs Luban on the io scheduler and keeps the first file of the
            // compressed list.
            Flowable.just(path).observeOn(Schedulers.io())
                    .map(filePath -> Luban.with(this).setTargetDir(ConstantValues.IMAGE_PATH).load(filePath).get().get(0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))                               //消除内存泄露
                    .subscribe(new AbSubscriber<File>() {
                        @Override
                        public void OnSuccess(File file) {
                            // The progress indicator starts only here, once compression finishes;
                            // uploadPicSuccess and uploadPicError hide it.
                            showProgress();
                            mPresenter.uploadPic(file.getPath());

                        }

                        @Override
                        public void OnFail(ApiException e) {
                            showProgress();
                            // Falls back to the uncompressed path that was picked, so the upload
                            // still happens when compression fails.
                            mPresenter.uploadPic(path);
                        }

                        @Override
                        public void OnCompleted() {
                        }
                    });
        } catch (Exception e) {
            // This catch only covers errors raised while the chain is built and subscribed on this
            // thread; the compression itself runs later on io.
            e.printStackTrace();
            hideProgress();
        }
    }


    @Override
    public void uploadPicSuccess(String uploadImg) {
        // Stored for the submit map; the add button then gives way to a preview that can be tapped
        // to pick again.
        this.uploadImg = uploadImg;

        ivUpdateImage.setVisibility(View.VISIBLE);
        ivAddImage.setVisibility(View.GONE);
        HImageLoader.loadImage(this, uploadImg, ivUpdateImage);
        hideProgress();
    }

    @Override
    public void uploadPicError() {
        // uploadImg is not cleared here, so an image uploaded earlier still counts for submit.
        toast("上传失败");
        hideProgress();
    }

}
