/*
 * Builds a fixed three-row menu in code and binds it to the list through the shared menu adapter.
 * A tap becomes router navigation to the path stored in that row.
 */
package com.sellalio.fuwan.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.FunctionMenuAdapter;
import com.sellalio.fuwan.entity.FunctionMenuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心: a menu of the screens that explain the platform; it loads nothing itself.
 */
@Route(path = "/mine/HelpCenterActivity")
public class HelpCenterActivity extends BaseActivity<IBasePresenter, IBaseView> {
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_help_center);
        // Binding must come after the content view is set, because it looks up rv_data in the
        // inflated layout; before that, rvData is null.
        ButterKnife.bind(this);
        setTitleText("帮助中心");
        rvData.setLayoutManager(new LinearLayoutManager(this));
        FunctionMenuAdapter adapter = new FunctionMenuAdapter();
        rvData.setAdapter(adapter);
        List<FunctionMenuEntity> menuList = new ArrayList<>();
        // Each entry carries an icon, a label, the string "1" passed through to the adapter, and
        // the route path that is opened on tap.
        menuList.add(new FunctionMenuEntity(R.drawable.icon_home_rule, "拍卖规则", "1", "/mine/AuctionRulesActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_official_announcement, "最新活动", "1", "/mine/LatestActivity"));
        menuList.add(new FunctionMenuEntity(R.drawable.icon_contact_us, "联系客服", "1", "/message/MessageNotificationActivity"));
        adapter.setNewData(menuList);
        // The listener uses the tapped row's own path, so adding a menu entry needs no change
        // here.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                ARouter.getInstance().build(adapter.getItem(position).path).navigation());
    }

    /** No presenter: the base creates none for null. */
    @Override
    protected Class<IBasePresenter> getPresenterClass() {
        return null;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        return null;
    }
}
