/*
 * A contact screen with two entries. One leads, through a runtime permission check and a
 * confirmation dialog, to a phone call to customer service. The other routes to the notification
 * list screen. initViews lays out the page, sets the title and tip text, and puts a badge counter,
 * starting at 0, on each entry's icon. Clicks arrive through the bound onClick, which dispatches
 * on the clicked view's id.
 */
package com.sellalio.fuwan.ui.message;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.widget.CommonDialogs;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.presenter.MessageNotificationPresenter;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.utils.PermissionUtils;
import com.sellalio.fuwan.view.IMessageNotificationView;
import com.sellalio.fuwan.widget.BadgeView;

@Route(path = "/message/MessageNotificationActivity")
public class MessageNotificationActivity extends BaseActivity<MessageNotificationPresenter, IMessageNotificationView>
        implements IMessageNotificationView {
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.iv_message_notification)
    ImageView ivMessageNotification;
    @BindView(R.id.ll_message_notification)
    LinearLayout llMessageNotification;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * These badges sit over the two entry icons; nothing in this class changes their counts after
     * setup.
     */
    private BadgeView messageBadgeView;
    private BadgeView customerView;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_message_notification);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleText("联系客服");
        bindUiStatus(6);
        messageBadgeView = new BadgeView(this);
        //设置默认显示为0
        messageBadgeView.setBadgeCount(0);
        messageBadgeView.setBackground(15, ContextCompat.getColor(this, R.color.color_FA4719));
        //设置显示的位置
        messageBadgeView.setTargetView(ivMessageNotification);
        customerView = new BadgeView(this);
        //设置默认显示为0
        customerView.setBadgeCount(0);
        customerView.setBackground(15, ContextCompat.getColor(this, R.color.color_FA4719));
        //设置显示的位置
        customerView.setTargetView(ivCustomerService);
        tvTips.setText("注：通过微信平台关注\"示例商城\"公众号，进行联系客服。");
    }

    /**
     * The generated binding connects both containers to this method through a debouncing listener.
     */
    @OnClick({R.id.ll_customer_service, R.id.ll_message_notification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_customer_service:
                callPhone();
                break;
            case R.id.ll_message_notification:
                ARouter.getInstance().build("/message/MessageNotificationListActivity")
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    protected Class getPresenterClass() {
        return MessageNotificationPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IMessageNotificationView.class;
    }

    public void callPhone() {
        // onHasPermission goes straight to the call confirmation; onUserHasAlreadyTurnedDown shows
        // a dialog that leads to the app's settings; onUserHasAlreadyTurnedDownAndDontAsk requests
        // CALL_PHONE again with request code 3.
        PermissionUtils.checkPermission(this, Manifest.permission.CALL_PHONE, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                showPhoneDialog();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                showReqPermissionsDialog(getResources().getString(R.string.need_phone_tips), MessageNotificationActivity.this);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(MessageNotificationActivity.this, Manifest.permission.CALL_PHONE, 3);
            }
        });
    }


    /**
     * 申请权限
     */
    protected void showReqPermissionsDialog(String message, Context context) {
        // Confirm opens the app's settings screen through the given context; cancel does nothing
        // here.
        CommonDialogs.showSelectDialog(this, "申请权限", message, "前往", "取消", new CommonDialogs.DialogClickListener() {
            @Override
            public void confirm() {

                PermissionUtils.toAppSetting(context);

            }

            @Override
            public void cancel() {

            }
        });
    }

    void showPhoneDialog() {
        // The negative button carries the confirm label and places the call, while the positive
        // button only dismisses. ACTION_CALL dials at once, without the dialer's own confirmation
        // step, which is why callPhone reaches this dialog only once CALL_PHONE is granted.
        new CustomDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("确定要拨打"+"010-55550100"+"吗?")
                .setNegativeButton("确定", (dialogInterface, which) -> {
                    Intent phoneIntent = new Intent();
                    phoneIntent.setAction(Intent.ACTION_CALL);
                    phoneIntent.setData(Uri.parse("tel:" + "010-55550100"));
                    startActivity(phoneIntent);
                    dialogInterface.dismiss();
                }).setPositiveButton("取消", (dialogInterface, which) -> dialogInterface.dismiss()).create().show();
    }
}
