/*
 * Shows a searchable, paged list of people invited under an invitationCode taken from the launch
 * intent. Every query goes to the presenter's shareFriendsTwo with that code, the trimmed keyword
 * text and a page number. The answer comes back through inviteFriends, which replaces the list on
 * page 1 and appends on later pages. Pull-to-refresh, the keyboard search action and loadBaseData
 * all restart at page 1, while the adapter's load-more listener moves to the next page. Tapping a
 * row opens a details screen for that person's own invitation code.
 */
package com.sellalio.fuwan.ui.sharerewards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.entity.InviteFriendsEntity;
import com.sellalio.fuwan.presenter.sharerewards.InviteFriendsSecondPresenter;
import com.sellalio.fuwan.view.sharerewards.IInviteFriendsSecondView;
import com.sellalio.fuwan.widget.CircleImageView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

@Route(path = RoutePath.InviteFriendsSecondActivity)
public class InviteFriendsSecondActivity extends BaseActivity<InviteFriendsSecondPresenter, IInviteFriendsSecondView> implements IInviteFriendsSecondView {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_keyword)
    EditText etKeyword;


    /**
     * Current page; it starts at 0, but initViews ends with loadBaseData, which sets it to 1
     * before the first request.
     */
    private int page ;
    /**
     * lastPage from the latest non-empty response; it is 0 until then, and the load-more listener
     * reads 0 as no more pages.
     */
    private int lastPage;
    private BaseQuickAdapter<InviteFriendsEntity.DataDTO, BaseViewHolder> mAdapter;
    @Autowired(name = "invitationCode")//邀请码
            String invitationCode;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_invite_friends_second);
        ButterKnife.bind(this);
        // Fills invitationCode before loadBaseData sends it with the first request.
        ARouter.getInstance().inject(this);
        setTitleText(getResources().getString(R.string.invite_friends));

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setDrawableArrowSize(12).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02).setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableArrowSize(12).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02));
        // The layout's own load-more is turned off and it handles pull-to-refresh only; paging
        // comes from the adapter's load-more listener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Pull-down restarts at page 1 with the current keyword; inviteFriends calls finishRefresh
        // to stop the header.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.shareFriendsTwo(invitationCode, etKeyword.getText().toString().trim(),page);
        });
        initAdapter();

        onEditSearchListener();
        loadBaseData();
    }

    /**
     * Hides the keyboard once during setup, then makes the keyboard's search key run a page-1
     * query with the trimmed keyword and hide the keyboard again.
     */
    private void onEditSearchListener() {
        hideKeyboard();
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action; any other action returns false and gets
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                page = 1;
                mPresenter.shareFriendsTwo(invitationCode, etKeyword.getText().toString().trim(),page);
                hideKeyboard();
                return true;
            }
            return false;
        });
    }

    /**
     * Hides the soft keyboard using etKeyword's window token; if that throws, it tries again with
     * the token of the view that has focus.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etKeyword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InviteFriendsSecondActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * On the first load an empty keyword field sends an empty search string.
     */
    @Override
    public void loadBaseData() {
        page = 1;
        mPresenter.shareFriendsTwo(invitationCode, etKeyword.getText().toString().trim(),page);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        // The row count is allP followed by 人, e.g. allP 5 gives "5人"; String.valueOf shows a null
        // nickname as "null".
        mAdapter = new BaseQuickAdapter<InviteFriendsEntity.DataDTO, BaseViewHolder>(R.layout.item_invite_friends_second) {
            @Override
            protected void convert(BaseViewHolder helper, InviteFriendsEntity.DataDTO item) {
                CircleImageView ivHead= helper.getView(R.id.iv_head);
                HImageLoader.loadHeadImage(mContext,item.avatar,ivHead);
                helper.setText(R.id.tv_user_name, String.valueOf(item.nickname));
                helper.setText(R.id.tv_invitation_time, item.createdAt);
                helper.setText(R.id.tv_personnel, String.format("%s人",item.allP));
            }
        };
        rvData.setAdapter(mAdapter);
        // Sends the tapped item's invitationCode, not its position, to the details screen under
        // the key "mobile".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InviteFriendsEntity.DataDTO dataDTO = mAdapter.getItem(position);
                ARouter.getInstance()
                        .build("/sharerewards/InviteFriendsDetailsActivity")
                        .withString("mobile",dataDTO.invitationCode)
                        .navigation();

            }
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this).setLoadEndText("没有更多了哦~").build());
        // Example: with lastPage 4 and page 2 it requests page 3 with the current keyword; with
        // lastPage 4 and page 4 it ends load-more and sends no request.
        mAdapter.setOnLoadMoreListener(() -> {
            if (lastPage <= page) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
                return;
            }
            page++;
            mPresenter.shareFriendsTwo(invitationCode, etKeyword.getText().toString().trim(),page);

        }, rvData);
        // The adapter shows this view whenever its list is empty, for example after an empty
        // page-1 answer.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_view_empty, null);
        ((ImageView)view.findViewById(R.id.view_empty_no_data_img)).setImageResource(R.drawable.icon_no_content);
        ((TextView)view.findViewById(R.id.view_empty_no_data_txt)).setText("您还没有邀请好友哦");
        mAdapter.setEmptyView(view);
    }

    @Override
    protected Class getPresenterClass() {
        return InviteFriendsSecondPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IInviteFriendsSecondView.class;
    }

    @Override
    public void inviteFriends(InviteFriendsEntity inviteFriendsEntity) {
        // Runs first so the refresh header stops on every answer, empty ones included.
        refreshLayout.finishRefresh();
        // A null or empty response ends loading; on page 1 it clears the list and shows the empty
        // view.
        if (inviteFriendsEntity == null || inviteFriendsEntity.data == null || inviteFriendsEntity.data.size() == 0) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
            if (page == 1) {
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Example: lastPage 1 on page 1 calls loadMoreEnd, so the end text shows; lastPage 3 on
        // page 1 keeps load-more enabled.
        lastPage = inviteFriendsEntity.lastPage;
        if (lastPage <= page) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        // A search or refresh sets page to 1, so its results replace the list; load-more pages
        // append and then finish the pending load state.
        if (page == 1) {
            mAdapter.setNewData(inviteFriendsEntity.data);
        } else {
            mAdapter.addData(inviteFriendsEntity.data);
            mAdapter.loadMoreComplete();
        }
        mAdapter.notifyDataSetChanged();
    }
}
