/*
 * Renders the personal-center tab: a header with the user's avatar, name, ticket expiry, invite
 * code and two balances, then three four-column grids for buyer orders, seller orders and a
 * function menu, each opening another screen through ARouter route strings. initView builds the
 * three adapters with fixed item lists, and bindMyRedNum later writes badge counts into those
 * lists by position, so it depends on initView having run first. onResume asks the presenter to
 * check login each time the tab is shown. bindLoginView and bindNoLoginView are the view callbacks
 * that fill or reset the header; bindNoLoginView also zeroes every badge and clears the stored
 * user. Each click first checks login and sends a logged-out user to the login screen.
 */
package com.sellalio.fuwan.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.common.uitls.ScreenUtil;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.MenuPersonalCenterAdapter;
import com.sellalio.fuwan.entity.FunctionMenuEntity;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.MyRedNumEntity;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.fragment.TabPersonalCenterPresenter;
import com.sellalio.fuwan.utils.ClickUtils;
import com.sellalio.fuwan.utils.ClipBoardUtil;
import com.sellalio.fuwan.view.fragment.ITabPersonalCenterView;
import com.sellalio.fuwan.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP fragment whose presenter and view types are given twice, as generic arguments and again as
 * the Class objects returned by getPresenterClass and getViewClass, so the two pairs must stay in
 * step.
 */
public class TabPersonalCenterFragment extends BaseFragment<TabPersonalCenterPresenter, ITabPersonalCenterView> implements ITabPersonalCenterView {

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rl_base_top)
    RelativeLayout rlBaseTop;
    @BindView(R.id.ll_go_login)
    RelativeLayout llGoLogin;
    @BindView(R.id.iv_my_message)
    ImageView ivMyMessage;
    @BindView(R.id.iv_my_setting)
    ImageView ivMySetting;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_registration_time)
    TextView tvRegistrationTime;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_copy_code)
    TextView tvCopyCode;
    @BindView(R.id.ll_invite_number)
    LinearLayout llInviteNumber;
    @BindView(R.id.tv_volt_num)
    TextView tvVoltNum;
    @BindView(R.id.ll_volt_num)
    LinearLayout llVoltNum;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.rv_my_order)
    RecyclerView rvMyOrder;
    @BindView(R.id.iv_my_dividing_line)
    ImageView ivMyDividingLine;
    @BindView(R.id.rv_my_sales_list)
    RecyclerView rvMySalesList;
    @BindView(R.id.iv_sell_dividing_line)
    ImageView ivSellDividingLine;
    @BindView(R.id.ll_my_wallet)
    LinearLayout llMyWallet;
    @BindView(R.id.rv_function_menu)
    RecyclerView rvFunctionMenu;
    @BindView(R.id.ll_my_buy_order)
    LinearLayout llMyBuyOrder;
    @BindView(R.id.ll_my_sell_order)
    LinearLayout llMySellOrder;
    @BindView(R.id.iv_my_invitation)
    ImageView ivMyInvitation;
    @BindView(R.id.fragment_status_bar_top)
    View fragmentStatusBarTop;
    @BindView(R.id.fragment_status_bar)
    View fragmentStatusBar;

    /**
     * 我的订单列表适配器
     */
    private MenuPersonalCenterAdapter mMyOrderAdapter;

    /**
     * 我的售卖
     */
    private MenuPersonalCenterAdapter mMySalesAdapter;

    /**
     * 功能菜单按钮
     */
    private MenuPersonalCenterAdapter mFunctionMenuAdapter;

    /**
     * Status bar height in pixels, cached after the first read; 0 means it has not been read yet.
     */
    private int statusHeight;

    /**
     * Stays null until bindLoginView first runs; while it is null, onClick sends every tap to the
     * login screen.
     */
    private LoginEntity mUserInfoEntity;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once, so the header and badges pick up a login or logout done
        // on another screen.
        mPresenter.checkLogin();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_personal_center;
    }

    @Override
    protected Class getPresenterClass() {
        return TabPersonalCenterPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return ITabPersonalCenterView.class;
    }

    public static BaseFragment newInstance() {
        return new TabPersonalCenterFragment();
    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Binding must come before the init calls, because each of them uses the bound views.
        ButterKnife.bind(this, mRootView);
        // These three calls create the adapters and their item lists, which bindMyRedNum later
        // indexes by position.
        initMyOrder();
        initMySalesList();
        initFunctionMenu();
        // Fades the top bar and status-bar spacer from transparent white to opaque white over the
        // first pageHeight pixels of scroll.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The fade distance is read from a dimension resource on every scroll event and
            // converted to whole pixels.
            int pageHeight = (int) getResources().getDimension(R.dimen.margin_42);
            // At the top, or on overscroll below zero, the bar is fully transparent.
            if (scrollY <= 0) {
                rlBaseTop.setBackgroundColor(Color.argb(0, 255, 255, 255));
                fragmentStatusBarTop.setBackgroundColor(Color.argb(0, 255, 255, 255));
            } else if (scrollY > 0 && scrollY <= pageHeight) {//滑动过程的渐变
                // Alpha grows linearly with scroll, e.g. pageHeight 100 and scrollY 25 give scale
                // 0.25 and alpha (int) 63.75 = 63. If pageHeight were 0, this branch could never
                // run, so there is no division by zero.
                float scale = (float) scrollY / pageHeight;
                int alpha = (int) (255 * scale);
                rlBaseTop.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                fragmentStatusBarTop.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            } else {
                // Once the scroll passes the fade distance, the bar stays fully opaque white.
                rlBaseTop.setBackgroundColor(Color.argb(255, 255, 255, 255));
                fragmentStatusBarTop.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }
        });
    }

    /**
     * 初始化功能菜单栏
     */
    private void initFunctionMenu() {
        // Reads the status bar height only once and keeps it in statusHeight for later calls.
        if (statusHeight == 0) {
            statusHeight = ScreenUtil.getStatusBarHeight();
        }
        // Both spacers are sized to the status bar height; each gets a LayoutParams of a different
        // class, one LinearLayout and one RelativeLayout.
        fragmentStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight));
        fragmentStatusBarTop.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusHeight));
        // Four columns, so the twelve menu entries below fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFunctionMenu.setLayoutManager(layoutManager);
        mFunctionMenuAdapter = new MenuPersonalCenterAdapter();
        rvFunctionMenu.setAdapter(mFunctionMenuAdapter);
        List<FunctionMenuEntity> menuList = new ArrayList<>();

        // The last argument is the ARouter path that the click handler opens for this entry.
        menuList.add(new FunctionMenuEntity(R.drawable.icon_my_electricity_order, "电商订单", "1", "/ui/mine/order/ElectricityOrderActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_pick_up_order, "提货订单", "1", "/mine/order/PickUpOrderActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_my_invitation, "我的邀请", "1", "/sharerewards/InviteFriendsActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_my_ticket, "入场券", "1", "/mine/address/MyTicketActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_receiving_set, "收款设置", "1", "/mine/setting/PaymentMethodsActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_authentication_center, "认证中心", "1", "/mine/AuthenticationCenterActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_contact_us, "客服中心", "1", "/message/MessageNotificationActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_help_center, "帮助中心", "1", "/mine/HelpCenterActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_home_integral, "积分商城", "1", "/good/integral/IntegralMallActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_integral_order, "积分订单", "1", "/order/integral/IntegralMallPickUpOrderActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_return_order, "回收退回", "1", "/mine/order/ReturnOrderActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_membership_level, "会员等级", "1", "/mine/MembershipLevelActivity"));
        // List order matters: bindMyRedNum writes the pick-up badge into position 1, which is the
        // 提货订单 entry.
        mFunctionMenuAdapter.setNewData(menuList);
        mFunctionMenuAdapter.notifyDataSetChanged();
        mFunctionMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user is sent to the login screen with page 1 instead of the entry's
                // target.
                if (!mPresenter.checkIsLogin()) {
                    ARouter.getInstance().build("/ui/NewLoginActivity").withInt("page", 1).navigation();
                    return;
                }
                FunctionMenuEntity functionMenu = mFunctionMenuAdapter.getItem(position);
                // An entry with a null or empty path does nothing when tapped.
                if (!TextUtils.isEmpty(functionMenu.path)) {
                    ARouter.getInstance().build(functionMenu.path).navigation();
                }
            }
        });
    }


    /**
     * 初始化我的销售单列表
     */
    private void initMySalesList() {
        // Seller-side status grid; its entries carry no route, and clicks navigate by position
        // instead.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvMySalesList.setLayoutManager(layoutManager);
        mMySalesAdapter = new MenuPersonalCenterAdapter();
        rvMySalesList.setAdapter(mMySalesAdapter);
        List<FunctionMenuEntity> menuList = new ArrayList<>();
        menuList.add(new FunctionMenuEntity(R.drawable.icon_for_sale    , "待出售", "1",0));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_collected, "待收款", "1",0));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_goods_released, "待放货", "1",0));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_completed, "已完成", "1",0));
        mMySalesAdapter.setNewData(menuList);
        mMySalesAdapter.notifyDataSetChanged();
        mMySalesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!mPresenter.checkIsLogin()) {
                    ARouter.getInstance().build("/ui/NewLoginActivity").withInt("page", 1).navigation();
                    return;
                }
                // The status tab is position + 1, e.g. 待放货 at position 2 opens indexPage 3; the
                // header's sell-order link uses 0, so tab 0 stays reserved for it.
                ARouter.getInstance().build("/mine/order/MySalesOrderActivity").withInt("indexPage", (position + 1)).navigation();
            }
        });
    }

    /**
     * 初始化我的订单列表
     */
    private void initMyOrder() {
        // Buyer-side status grid, set up the same way as the seller grid but opening the pay-bill
        // order screen.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvMyOrder.setLayoutManager(layoutManager);
        mMyOrderAdapter = new MenuPersonalCenterAdapter();
        rvMyOrder.setAdapter(mMyOrderAdapter);
        List<FunctionMenuEntity> menuList = new ArrayList<>();
        // bindMyRedNum sets badges only for positions 0 to 2; the 已取消 entry at position 3 keeps
        // its initial count.
        menuList.add(new FunctionMenuEntity(R.drawable.icon_paid, "待付款", "1",0));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_received, "待确认", "1",0));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_transferred, "待转拍", "1",0));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_cancelled, "已取消", "1",0));
        mMyOrderAdapter.setNewData(menuList);
        mMyOrderAdapter.notifyDataSetChanged();
        mMyOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!mPresenter.checkIsLogin()) {
                    ARouter.getInstance().build("/ui/NewLoginActivity").withInt("page", 1).navigation();
                    return;
                }
                // Same position + 1 mapping as the sales grid, e.g. 待确认 at position 1 opens
                // indexPage 2; the header's buy-order link uses 0.
                ARouter.getInstance().build("/mine/order/PayBillOrderActivity").withInt("indexPage", (position + 1)).navigation();
            }
        });
    }

    @OnClick({R.id.iv_my_setting, R.id.ll_integral, R.id.ll_go_login, R.id.tv_copy_code, R.id.iv_my_message,
            R.id.ll_volt_num, R.id.iv_my_invitation, R.id.ll_my_sell_order, R.id.ll_my_buy_order, R.id.ll_my_wallet})
    public void onClick(View view) {
        // A fast repeat tap is dropped before any login check or navigation.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Both a stored user and a positive presenter login check are needed to reach the switch;
        // either one failing leads to the login screen.
        if (mUserInfoEntity == null || !mPresenter.checkIsLogin()) {
            ARouter.getInstance().build("/ui/NewLoginActivity").withInt("page", 1).navigation();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_my_invitation: //我的海报
                // The poster screen is opened with an empty poster extra.
                ARouter.getInstance().build("/sharerewards/ExclusivePostersActivity").withString("poster", "").navigation();
                break;
            case R.id.ll_my_sell_order: //售卖信息
                ARouter.getInstance().build("/mine/order/MySalesOrderActivity").withInt("indexPage", 0).navigation();
                break;
            case R.id.ll_my_buy_order://购买信息
                ARouter.getInstance().build("/mine/order/PayBillOrderActivity").withInt("indexPage", 0).navigation();
                break;
            case R.id.ll_go_login:
                // Opens the login screen when the user is logged out, otherwise the personal info
                // screen with page 1.
                if (!mPresenter.checkIsLogin()) {
                    ARouter.getInstance().build("/ui/NewLoginActivity").withInt("page", 1).navigation();
                } else {
                    //去个人设置
                    ARouter.getInstance().build("/mine/setting/MyInfoActivity").withInt("page", 1).navigation();
                }
                break;
            case R.id.iv_my_setting:
                //去设置
                ARouter.getInstance().build("/mine/SettingActivity").navigation();
                break;
            case R.id.iv_my_message://消息
                ARouter.getInstance().build("/message/MessageNotificationListActivity").navigation();
                break;
            case R.id.ll_volt_num://我的钱包
                ARouter.getInstance().build("/ui/mine/mywallet/VoltNumActivity").navigation();
                break;
            case R.id.ll_my_wallet: ARouter.getInstance().build("/mine/MyWalletActivity").navigation(); break;
            case R.id.ll_integral://积分
                //积分明细
                ARouter.getInstance().build("/rightscenter/PointsRecordedActivity").navigation();
                break;

            // Copies the stored invite code to the clipboard; the null check guards the copy.
            case R.id.tv_copy_code:
                if (mUserInfoEntity != null) {
                    ClipBoardUtil.copy(mUserInfoEntity.invitationCode);
                }
                break;
        }
    }

    @Override
    public void bindNoLoginView() {
        // Resets the header to the logged-out look: default avatar, no ring background or padding,
        // placeholder name and sign-up text.
        HImageLoader.loadHeadImage(getContext(), R.drawable.icon_no_login, ivHead);
        ivHead.setBackground(null);
        ivHead.setPadding(0, 0, 0, 0);
        tvUserName.setText(getResources().getString(R.string.str_no_login));
        tvRegistrationTime.setText(getResources().getString(R.string.str_sign_up));
        // Invite code and copy button are hidden, since there is no code to show or copy.
        tvCopyCode.setVisibility(View.GONE);
        tvInviteCode.setVisibility(View.GONE);
        // Balances show 0.00 as a placeholder rather than a stored value.
        tvVoltNum.setText("0.00");
        tvIntegral.setText("0.00");
        /**
         * 设置没有状态
         */
        MyRedNumEntity myRedNumEntity = new MyRedNumEntity();
        myRedNumEntity.daifukuan = 0;
        myRedNumEntity.tuihuo = 0;
        myRedNumEntity.daifanghuo = 0;
        myRedNumEntity.yiwancheng = 0;
        myRedNumEntity.daishouhuo = 0;
        myRedNumEntity.daishoukuan = 0;
        myRedNumEntity.tihuo = 0;
        myRedNumEntity.daizhuanpai = 0;
        myRedNumEntity.tixian = 0;
        myRedNumEntity.daichushou = 0;
        bindMyRedNum(myRedNumEntity);
        // The stored user is cleared after the header and badges have been reset.
        UserInfoManager.clearUser();
    }

    @Override
    public void bindLoginView(LoginEntity loginEntity) {
        // Kept so onClick can tell a bound user from none and copy its invitation code.
        mUserInfoEntity = loginEntity;
        // A logged-in avatar gets 2dp of padding over a white rounded background, which shows as a
        // ring; bindNoLoginView removes both again.
        HImageLoader.loadImage(getContext(), loginEntity.avatar, ivHead);
        int padding = ScreenUtil.dip2px(getContext(), 2f);
        ivHead.setPadding(padding, padding, padding, padding);
        ivHead.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_ffffff_50));
        tvUserName.setText(String.valueOf(loginEntity.nickname));
        // The invite code is shown with a fixed prefix; the copy button copies only the raw code
        // from mUserInfoEntity.
        tvInviteCode.setText(String.format("邀请码：%s", loginEntity.invitationCode));
        tvVoltNum.setText(String.valueOf(loginEntity.voltNum));
        tvIntegral.setText(String.valueOf(loginEntity.newIntegral));
        tvCopyCode.setVisibility(View.VISIBLE);
        tvInviteCode.setVisibility(View.VISIBLE);
        // A null or empty ticket end text shows the no-ticket message; otherwise the expiry text
        // is shown after a fixed prefix.
        if (TextUtils.isEmpty(loginEntity.auctionEndText)) {
            tvRegistrationTime.setText("您还没有入场券");
        } else {
            tvRegistrationTime.setText(String.format("入场券到期时间:%s", loginEntity.auctionEndText));
        }
    }

    @Override
    public void bindMyRedNum(MyRedNumEntity myRedNumEntity) {
        // Writes counts into the existing list items in place and then refreshes, so it depends on
        // the lists built in initView. The buyer and seller lists need at least three items, and
        // the function menu at least two.
        mMyOrderAdapter.getData().get(0).num = myRedNumEntity.daifukuan;
        mMyOrderAdapter.getData().get(1).num = myRedNumEntity.daiqueren;
        mMyOrderAdapter.getData().get(2).num = myRedNumEntity.daizhuanpai;
        mMyOrderAdapter.notifyDataSetChanged();
        mMySalesAdapter.getData().get(0).num = myRedNumEntity.daichushou;//待出售
        mMySalesAdapter.getData().get(1).num = myRedNumEntity.daishoukuan;//待收款
        mMySalesAdapter.getData().get(2).num = myRedNumEntity.daifanghuo;//待放货
        mMySalesAdapter.notifyDataSetChanged();
        // Position 1 of the function menu is the pick-up order entry, so its badge shows the tihuo
        // count.
        mFunctionMenuAdapter.getData().get(1).num = myRedNumEntity.tihuo;
        mFunctionMenuAdapter.notifyDataSetChanged();
    }
}
