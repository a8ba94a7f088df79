/*
 * Creates a delivery address, or edits one when the route carries an address as JSON; in that case
 * the form is pre-filled and save sends its id. The area tree is requested at start and stored by
 * setAreas, and until it arrives, tapping the area row does nothing. Choosing an area walks
 * through three dialogs: province, then city, then district. save checks the inputs and sends a
 * map, and the presenter's bindBaseView callback then closes the screen.
 */
package com.sellalio.fuwan.ui.mine.address;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.common.uitls.ScreenUtil;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.AddressListEntity;
import com.sellalio.fuwan.entity.AddressParent;
import com.sellalio.fuwan.entity.AddressProvince;
import com.sellalio.fuwan.presenter.mine.AddReceivingAddressPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.mine.IAddReceivingAddressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加收货地址；带 address（地址的 JSON）打开时为编辑该地址
 */
@Route(path = RoutePath.AddReceivingAddressActivity)
public class AddReceivingAddressActivity extends BaseActivity<AddReceivingAddressPresenter, IAddReceivingAddressView> implements IAddReceivingAddressView {

    @Autowired
    String address;

    private EditText etUserName;
    private EditText etPhone;
    private EditText etAddress;
    private TextView tvArea;
    /**
     * Holds parallel lists: cities.get(i) are the cities of province i, and dis.get(i).get(j) are
     * the districts of city j in that province.
     */
    private AddressParent mAreas;
    /**
     * province, city and region are always set together, either from the edited address or from
     * the final pick. An empty region means no area has been chosen yet.
     */
    private String province;
    private String city;
    private String region;
    private AddressListEntity.DataDTO mAddress;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_add_receiving_address);
        // Injection must come before address is read; otherwise address is still null and an edit
        // would open as an add.
        ARouter.getInstance().inject(this);
        etUserName = findViewById(R.id.et_user_name);
        etPhone = findViewById(R.id.et_phone);
        etAddress = findViewById(R.id.et_address);
        tvArea = findViewById(R.id.tv_area);
        if (TextUtils.isEmpty(address)) {
            setTitleText("添加收货地址");
        } else {
            setTitleText("编辑收货地址");
            // mAddress stays null in add mode, and save uses that to decide whether to send an id.
            mAddress = GsonUtils.getInstance().fromJson(address, AddressListEntity.DataDTO.class);
            etUserName.setText(mAddress.username);
            etPhone.setText(mAddress.phone);
            etAddress.setText(mAddress.address);
            province = mAddress.province;
            city = mAddress.city;
            region = mAddress.region;
            tvArea.setText(province + city + region);
        }
        tvArea.setOnClickListener(v -> {
            if (mAreas != null) pickProvince();
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        mPresenter.getAllAreas();
    }

    private void save() {
        String name = etUserName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etAddress.getText().toString().trim();
        // The checks stop at the first failure, so only one toast appears.
        if (TextUtils.isEmpty(name)) {
            toast("请输入收货人姓名");
        } else if (!phone.matches("1\\d{10}")) {
            toast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(region)) {
            toast("请选择所在地区");
        } else if (TextUtils.isEmpty(detail)) {
            toast("请输入详细地址");
        } else {
            Map<String, String> map = new HashMap<>();
            // Whether an id is sent is the only difference between the map for an edit and the map
            // for a new address.
            if (mAddress != null) map.put("id", String.valueOf(mAddress.id));
            map.put("username", name);
            map.put("phone", phone);
            map.put("province", province);
            map.put("city", city);
            map.put("region", region);
            map.put("address", detail);
            mPresenter.saveAddress(map);
        }
    }

    /**
     * 依次选择省、市、区
     */
    private void pickProvince() {
        List<String> names = new ArrayList<>();
        for (AddressProvince p : mAreas.provinces) names.add(p.name);
        // Indices, not names, pass through the nested callbacks: i selects the province's city
        // list, and j selects the district list within that city.
        pick(names, i -> {
            List<String> cities = new ArrayList<>();
            for (AddressProvince.AddressCity c : mAreas.cities.get(i)) cities.add(c.name);
            pick(cities, j -> {
                List<String> districts = new ArrayList<>();
                for (AddressProvince.AddressDis d : mAreas.dis.get(i).get(j)) districts.add(d.name);
                pick(districts, k -> {
                    // The fields are written only after the district pick, so closing a dialog
                    // partway leaves the previous area in place.
                    province = names.get(i);
                    city = cities.get(j);
                    region = districts.get(k);
                    tvArea.setText(province + city + region);
                });
            });
        });
    }

    private interface OnPick {
        void onPick(int index);
    }

    /**
     * Shows the names as tappable rows in a scrolling dialog. Tapping row n closes the dialog and
     * reports index n; an empty list gives an empty dialog.
     */
    private void pick(List<String> names, OnPick onPick) {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(scroll).create();
        // Converts 15dp of padding into pixels for this screen's density.
        int padding = ScreenUtil.dip2px(this, 15);
        for (int i = 0; i < names.size(); i++) {
            TextView item = new TextView(this);
            item.setText(names.get(i));
            item.setPadding(padding, padding, padding, padding);
            // Copied into a final local because the lambda cannot capture the changing loop
            // variable.
            final int index = i;
            item.setOnClickListener(v -> {
                dialog.dismiss();
                onPick.onPick(index);
            });
            list.addView(item);
        }
        dialog.show();
    }

    @Override
    public void setAreas(AddressParent areas) {
        mAreas = areas;
    }

    /**
     * 保存成功，回到地址列表
     */
    @Override
    public void bindBaseView() {
        finish();
    }

    @Override
    protected Class<AddReceivingAddressPresenter> getPresenterClass() {
        return AddReceivingAddressPresenter.class;
    }

    @Override
    protected Class<IAddReceivingAddressView> getViewClass() {
        return IAddReceivingAddressView.class;
    }
}
