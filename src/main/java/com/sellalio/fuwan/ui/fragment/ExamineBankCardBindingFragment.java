/*
 * Shows a bank card binding's review details as a read-only list of title and value rows. initView
 * binds the list and calls initAdapter, which builds a fixed set of seven rows in place and
 * highlights the last one. initData is empty and the presenter is not called here, so the rows
 * come from no request.
 */
package com.sellalio.fuwan.ui.fragment;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.ExamineBankCardEntity;
import com.sellalio.fuwan.presenter.fragment.ExamineBankCardBindingPresenter;
import com.sellalio.fuwan.view.fragment.IExamineBankCardBindingView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 提现中心-审核银行卡绑定
 */
public class ExamineBankCardBindingFragment extends BaseFragment<ExamineBankCardBindingPresenter, IExamineBankCardBindingView> implements IExamineBankCardBindingView {

    /**
     * Only the index goes into the arguments, and this class does not read it.
     */
    public static BaseFragment newInstance(int index) {
        BaseFragment fragment = new ExamineBankCardBindingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * Each row is one ExamineBankCardEntity title/value pair drawn with
     * item_examine_bank_card_binding.
     */
    private BaseQuickAdapter<ExamineBankCardEntity, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_examine_bank_card_binding;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        bindUiStatus(6);
        initAdapter();
    }

    /**
     * 列表适配器
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        mAdapter = new BaseQuickAdapter<ExamineBankCardEntity, BaseViewHolder>(R.layout.item_examine_bank_card_binding) {
            @Override
            protected void convert(BaseViewHolder helper, ExamineBankCardEntity item) {
                // The last row's value gets color_FF5B44 and the rest get color_181818. With no
                // header views the layout position equals the data index, so with seven rows
                // position 6 is highlighted. Both branches set a color because holders are reused
                // between rows.
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.color_FF5B44));
                } else {
                    helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.color_181818));
                }
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_value, item.value);
            }
        };
        rvData.setAdapter(mAdapter);
        // Rows are listed in display order; the review status row must stay last to get the
        // highlight.
        List<ExamineBankCardEntity> list = new ArrayList<>();
        list.add(new ExamineBankCardEntity("姓名：", "张三"));
        list.add(new ExamineBankCardEntity("手机号：", "100 0000 0000"));
        list.add(new ExamineBankCardEntity("开户银行：", "中国银行"));
        list.add(new ExamineBankCardEntity("开户支行：", "望京支行"));
        list.add(new ExamineBankCardEntity("银行卡号：", "0000 0000 0000 0000 000"));
        list.add(new ExamineBankCardEntity("身份证号：", "0000 0000 0000 00000"));
        list.add(new ExamineBankCardEntity("审核状态：", "审核通过"));
        mAdapter.setNewData(list);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Left empty because initAdapter already fills the list.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected Class getPresenterClass() {
        return ExamineBankCardBindingPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IExamineBankCardBindingView.class;
    }


}
