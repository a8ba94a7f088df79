/*
 * Lists the user's receiving addresses from the presenter and lets each row be made default,
 * edited or deleted, with a button to add a new one. initViews builds the adapter, whose per-row
 * buttons either call the presenter or open the add/edit screen. onResume calls loadBaseData, so
 * the list is fetched again after every return from those screens, and the presenter hands the
 * result back through addressListEntity. Tapping a whole row posts that address on EventBus and
 * closes the screen, which is how another screen receives a chosen address.
 */
package com.sellalio.fuwan.ui.mine.address;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.AddressListEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.mine.ReceivingAddressPresenter;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.utils.StringUtils;
import com.sellalio.fuwan.view.mine.IReceivingAddressView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 收货地址：列表、删除、设为默认、编辑、添加。点一条地址即选中它（FuWanEvent.AddressEvent）并返回
 */
@Route(path = RoutePath.ReceivingAddressActivity)
public class ReceivingAddressActivity extends BaseActivity<ReceivingAddressPresenter, IReceivingAddressView> implements IReceivingAddressView {

    /**
     * Row adapter: convert binds each row's text and buttons, and addressListEntity replaces its
     * whole data list at once.
     */
    private BaseQuickAdapter<AddressListEntity.DataDTO, BaseViewHolder> mAdapter;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_receiving_address);
        setTitleText("收货地址");
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<AddressListEntity.DataDTO, BaseViewHolder>(R.layout.item_receiving_address) {
            @Override
            protected void convert(BaseViewHolder helper, AddressListEntity.DataDTO item) {
                helper.setText(R.id.tv_user_name, item.username + "     " + StringUtils.turn2Star(item.phone));
                helper.setText(R.id.tv_address, item.province + item.city + item.region + item.address);
                // An isDefault value of 1 marks the default address; any other value shows the
                // button that makes the row default.
                helper.setText(R.id.tv_default, item.isDefault == 1 ? "默认地址" : "设为默认");
                helper.getView(R.id.tv_default).setOnClickListener(v -> {
                    // A tap on the row that is already default sends no request.
                    if (item.isDefault != 1) mPresenter.addressDefaults(item.id);
                });
                // The whole row is serialised to JSON and passed as the "address" extra, so the
                // add screen receives the entry to edit; the add button below opens the same
                // screen with no extra.
                helper.getView(R.id.tv_edit).setOnClickListener(v -> ARouter.getInstance()
                        .build(RoutePath.AddReceivingAddressActivity)
                        .withString("address", GsonUtils.getInstance().toJson(item))
                        .navigation());
                helper.getView(R.id.tv_delete).setOnClickListener(v -> new CustomDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定删除该地址吗?")
                        .setNegativeButton("确定", (dialog, which) -> {
                            mPresenter.addressDel(item.id);
                            dialog.dismiss();
                        })
                        .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show());
            }
        };
        // Shown whenever the list is empty, including after a null response has been turned into
        // an empty list.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_view_empty, null));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Subscribers such as the order address screen's onAddressEvent receive this row;
            // finish then takes the user back to that screen.
            EventBus.getDefault().post(new FuWanEvent.AddressEvent(mAdapter.getItem(position)));
            finish();
        });
        rvData.setAdapter(mAdapter);
        findViewById(R.id.tv_add_address).setOnClickListener(v ->
                ARouter.getInstance().build(RoutePath.AddReceivingAddressActivity).navigation());
    }

    /**
     * 每次回到本页都重新加载，添加或编辑后的地址随即显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        mPresenter.addressLists(1);
    }

    @Override
    public void addressListEntity(AddressListEntity entity) {
        // A null response or a null data list becomes an empty list, so the old rows are cleared
        // and the empty view appears.
        mAdapter.setNewData(entity == null || entity.data == null ? new ArrayList<>() : entity.data);
    }

    @Override
    protected Class<ReceivingAddressPresenter> getPresenterClass() {
        return ReceivingAddressPresenter.class;
    }

    @Override
    protected Class<IReceivingAddressView> getViewClass() {
        return IReceivingAddressView.class;
    }
}
