/*
 * Shows the user's invitation screen: a paged list of invited friends, order and headcount totals,
 * and a returns price, plus buttons that route to a poster screen and a returns-detail screen.
 * initViews binds the views, injects tupian, builds the adapter and then calls loadBaseData, which
 * asks the presenter for page 1 of friends and for the two summary figures. The presenter answers
 * through the IInviteFriendsView callbacks: inviteFriends fills or extends the list, and
 * shareSuccess and validUserSuccess fill the text views. The load-more listener and inviteFriends
 * share the page and lastPage fields to decide when paging stops.
 */
package com.sellalio.fuwan.ui.sharerewards;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.entity.InviteFriendsEntity;
import com.sellalio.fuwan.entity.ShareRewardsEntity;
import com.sellalio.fuwan.entity.ValidUserEntity;
import com.sellalio.fuwan.presenter.sharerewards.InviteFriendsPresenter;
import com.sellalio.fuwan.view.sharerewards.IInviteFriendsView;
import com.sellalio.fuwan.widget.CircleImageView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@Route(path = RoutePath.InviteFriendsActivity)
public class InviteFriendsActivity extends BaseActivity<InviteFriendsPresenter, IInviteFriendsView> implements IInviteFriendsView {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_invite_friends)
    TextView tvInviteFriends;
    @BindView(R.id.tv_all_returns)
    TextView tvAllReturns;
    @BindView(R.id.tv_returns_price)
    TextView tvReturnsPrice;
    @BindView(R.id.tv_returns_detailed)
    TextView tvReturnsDetailed;
    @BindView(R.id.tv_my_invite)
    TextView tvMyInvite;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    /**
     * Page last requested; loadBaseData resets it to 1 and only the load-more listener raises it,
     * which lets inviteFriends tell a first page (replace the list) from a later one (append).
     */
    private int page = 1;
    /**
     * Last page number from the latest non-empty response; it stays 0 until one arrives, so before
     * that the load-more listener treats paging as finished.
     */
    private int lastPage;
    private BaseQuickAdapter<InviteFriendsEntity.DataDTO, BaseViewHolder> mAdapter;
    @Autowired(name = "tupian")//专属海报
            String tupian;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_invite_friends);
        ButterKnife.bind(this);
        // Fills tupian from the launch intent; the poster click handler reads the field at click
        // time, so it sees this value.
        ARouter.getInstance().inject(this);
        setTitleText("我的邀请");
        bindUiStatus(6);
        initAdapter();
        loadBaseData();


        // throttleFirst passes only the first click in each one-second window, so a double tap
        // opens the poster screen once; the subscription is handed to addDisposable.
        addDisposable(RxView.clicks(tvInviteFriends).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            //去分享 专属海报
            ARouter.getInstance().build("/sharerewards/ExclusivePostersActivity").withString("poster", tupian).navigation();
        }));

        addDisposable(RxView.clicks(tvReturnsDetailed).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            //邀请返利明细
            ARouter.getInstance().build("/sharerewards/InviteReturnsDetailedActivity").navigation();

        }));
    }

    /**
     * Resets paging and requests the first friends page, the order and headcount summary and the
     * returns price; each result comes back through its own view callback.
     */
    @Override
    public void loadBaseData() {
        page = 1;
        mPresenter.shareFriends(page);
        mPresenter.shareList();
        mPresenter.validuser();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        // Binds one invited friend per row: avatar, nickname (String.valueOf shows a null as
        // "null"), creation time and a count built from allP, e.g. allP 3 gives "3个人员".
        mAdapter = new BaseQuickAdapter<InviteFriendsEntity.DataDTO, BaseViewHolder>(R.layout.item_invite_friends) {
            @Override
            protected void convert(BaseViewHolder helper, InviteFriendsEntity.DataDTO item) {
                CircleImageView ivHead = helper.getView(R.id.iv_head);
                HImageLoader.loadHeadImage(mContext, item.avatar, ivHead);
                helper.setText(R.id.tv_user_name, String.valueOf(item.nickname));
                helper.setText(R.id.tv_invitation_time, item.createdAt);
                helper.setText(R.id.tv_personnel, String.format("%s个人员", item.allP));
                // setGone with false hides the count view, so the text set just above is not
                // shown.
                helper.setGone(R.id.tv_personnel, false);
                //设置头像点击监听
                helper.addOnClickListener(R.id.iv_head);
            }
        };
        rvData.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this).setLoadEndText("没有更多了哦~").build());
        // Runs when the list scrolls to its end. Example: with lastPage 3 and page 3 it marks
        // loading ended and sends no request; with lastPage 3 and page 1 it requests page 2, which
        // inviteFriends then appends.
        mAdapter.setOnLoadMoreListener(() -> {
            if (lastPage <= page) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
                return;
            }
            page++;
            mPresenter.shareFriends(page);

        }, rvData);
        // The adapter shows this view whenever its list is empty, for example after an empty first
        // page.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_view_empty, null);
        ((ImageView) view.findViewById(R.id.view_empty_no_data_img)).setImageResource(R.drawable.icon_no_content);
        ((TextView) view.findViewById(R.id.view_empty_no_data_txt)).setText("您还没有邀请好友哦");
        mAdapter.setEmptyView(view);
    }

    @Override
    protected Class getPresenterClass() {
        return InviteFriendsPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IInviteFriendsView.class;
    }

    @Override
    public void inviteFriends(InviteFriendsEntity inviteFriendsEntity) {
        // A null or empty response stops further loading; on page 1 it clears the list, so the
        // empty view appears.
        if (inviteFriendsEntity == null || inviteFriendsEntity.data == null || inviteFriendsEntity.data.size() == 0) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
            if (page == 1) {
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Example: lastPage 2 while page is 2 calls loadMoreEnd, so the end text shows; with page
        // 1 load-more stays enabled for page 2.
        lastPage = inviteFriendsEntity.lastPage;
        if (lastPage <= page) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        // Page 1, including after a reload, replaces the list; later pages append and close the
        // pending load-more state.
        if (page == 1) {
            mAdapter.setNewData(inviteFriendsEntity.data);
        } else {
            mAdapter.addData(inviteFriendsEntity.data);
            mAdapter.loadMoreComplete();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void shareSuccess(ShareRewardsEntity entity) {
        // Any exception here, such as one from a null entity, falls back to showing zero orders
        // and zero people.
        try {
            tvOrderNum.setText(String.format("好友下%s单", entity.friendOrderNum));
            tvMyInvite.setText(String.format("(%s人)", entity.personNum));
        } catch (Exception e) {
            e.printStackTrace();
            tvOrderNum.setText(String.format("好友下%s单", "0"));
            tvMyInvite.setText(String.format("(%s人)", "0"));
        }
    }

    @Override
    public void validUserSuccess(ValidUserEntity entity) {
        // A failure such as a null entity shows "0.00" instead.
        try {
            tvReturnsPrice.setText(entity.data);
        } catch (Exception e) {
            e.printStackTrace();
            tvReturnsPrice.setText("0.00");
        }
    }
}
