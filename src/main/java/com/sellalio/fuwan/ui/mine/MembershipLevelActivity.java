/*
 * Shows the user's membership level. One presenter call returns the current and next level, their
 * point thresholds, the user's points and the full level table. bindLevelView fills the table,
 * then does one of two things. If there is no next level, it hides the progress area. Otherwise it
 * draws a bar measured from the current level's threshold to the next one. The layout brings its
 * own title bar, so back and the message icon go through a ButterKnife click handler.
 */
package com.sellalio.fuwan.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.MembershipLevelEntity;
import com.sellalio.fuwan.presenter.mine.MembershipLevelPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.mine.IMembershipLevelView;

/**
 * 会员等级：当前等级、距下一级的进度与各级所需积分
 */
@Route(path = RoutePath.MembershipLevelActivity)
public class MembershipLevelActivity extends BaseActivity<MembershipLevelPresenter, IMembershipLevelView> implements IMembershipLevelView {
    @BindView(R.id.fragment_status_bar)
    View fragmentStatusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.base_titlebar)
    RelativeLayout baseTitlebar;
    @BindView(R.id.tv_membership_level)
    TextView tvMembershipLevel;
    @BindView(R.id.ll_membership_level)
    LinearLayout llMembershipLevel;
    @BindView(R.id.tv_membership_level_tips)
    TextView tvMembershipLevelTips;
    @BindView(R.id.tv_level_left)
    TextView tvLevelLeft;
    @BindView(R.id.pb_level)
    ProgressBar pbLevel;
    @BindView(R.id.tv_level_right)
    TextView tvLevelRight;
    @BindView(R.id.pb_level_value)
    TextView pbLevelValue;
    @BindView(R.id.rl_class_schedule)
    RelativeLayout rlClassSchedule;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.tv_level_left_value)
    TextView tvLevelLeftValue;
    @BindView(R.id.tv_level_right_value)
    TextView tvLevelRightValue;
    @BindView(R.id.rl_level_value)
    RelativeLayout rlLevelValue;

    private BaseQuickAdapter<MembershipLevelEntity.LevelDTO, BaseViewHolder> mAdapter;

    @Override
    protected void initViews() {
        // Uses setContentView rather than the base bar layout, because this layout has its own
        // title bar whose back and message views are wired in onClick.
        setContentView(R.layout.activity_membership_level);
        ButterKnife.bind(this);
        tvTitle.setText("会员等级");
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<MembershipLevelEntity.LevelDTO, BaseViewHolder>(R.layout.item_membership_level) {
            @Override
            protected void convert(BaseViewHolder helper, MembershipLevelEntity.LevelDTO item) {
                helper.setText(R.id.tv_title, item.name);
                // Each row shows its level's required points; for example, value 500 is shown as
                // "500积分".
                helper.setText(R.id.tv_value, String.format("%s积分", item.value));
            }
        };
        rvData.setAdapter(mAdapter);
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        mPresenter.membershipLevel();
    }

    /**
     * 进度条从本级所需积分走到下一级所需积分；已是最高等级时不显示进度
     */
    @Override
    public void bindLevelView(MembershipLevelEntity entity) {
        tvMembershipLevel.setText(entity.level);
        // The table is filled before the highest-level check, so it still shows for users who are
        // already at the top level.
        mAdapter.setNewData(entity.levels);
        // A null or empty nextLevel marks the highest level. Both progress rows are hidden, and
        // none of the subtractions below run.
        if (TextUtils.isEmpty(entity.nextLevel)) {
            tvMembershipLevelTips.setText("您已是最高等级");
            rlClassSchedule.setVisibility(View.GONE);
            rlLevelValue.setVisibility(View.GONE);
            return;
        }
        // Example: integral 1200 and nextValue 2000 give "再获得800积分可升级为" followed by the next
        // level's name.
        tvMembershipLevelTips.setText(String.format("再获得%s积分可升级为%s", entity.nextValue - entity.integral, entity.nextLevel));
        tvLevelLeft.setText(entity.level);
        tvLevelRight.setText(entity.nextLevel);
        tvLevelLeftValue.setText(String.valueOf(entity.levelValue));
        tvLevelRightValue.setText(String.valueOf(entity.nextValue));
        // The bar covers only the current band. Example: levelValue 1000, nextValue 2000 and
        // integral 1200 give max 1000 and progress 200 (20%), while the text reads 1200/2000.
        pbLevel.setMax(entity.nextValue - entity.levelValue);
        pbLevel.setProgress(entity.integral - entity.levelValue);
        pbLevelValue.setText(String.format("%s/%s", entity.integral, entity.nextValue));
    }

    @OnClick({R.id.iv_back, R.id.ll_message})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick reach this method, and any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_message:
                ARouter.getInstance().build("/message/MessageNotificationListActivity").navigation();
                break;
        }
    }

    @Override
    protected Class<MembershipLevelPresenter> getPresenterClass() {
        return MembershipLevelPresenter.class;
    }

    @Override
    protected Class<IMembershipLevelView> getViewClass() {
        return IMembershipLevelView.class;
    }
}
