/*
 * Collects a bank, a province and city, a card number, the card's phone number and an SMS code,
 * and submits them through the presenter to bind the card. loadBaseData asks the presenter for the
 * bank and province lists, and each hint text changes once its list arrives. The pickers do
 * nothing until the presenter holds those lists. The send-code button asks the presenter to text
 * the phone, and submit checks each field in turn before passing one map to addBank;
 * addBankSuccess closes the screen.
 */
package com.sellalio.fuwan.ui.mine.authentication;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.BankCodeEntity;
import com.sellalio.fuwan.entity.ProvinceCityEntity;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.mine.ActBankCardBindingPresenter;
import com.sellalio.fuwan.view.mine.IActBankCardBindingView;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡绑定: bank and province/city from the server's lists, card number, the card's phone and
 * its SMS code. The card is held in the certified real name; a new card replaces the old one.
 */
@Route(path = "/mine/authentication/BankCardBindingActivity")
public class BankCardBindingActivity extends BaseActivity<ActBankCardBindingPresenter, IActBankCardBindingView>
        implements IActBankCardBindingView {
    @BindView(R.id.tv_bank_username)
    TextView tvBankUsername;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_province_city)
    TextView tvProvinceCity;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Set by the pickers; province and city are written together only after a city has been
     * chosen, so they are either both null or a matching pair.
     */
    private BankCodeEntity bankCode;
    private ProvinceCityEntity province;
    private ProvinceCityEntity.CitiesDTO city;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_bank_card_binding);
        ButterKnife.bind(this);
        setTitleText("银行卡绑定");
        tvBankUsername.setText(UserInfoManager.getUser().cardName);
        // The pickers open once their lists have arrived.
        tvBankName.setOnClickListener(v -> {
            // getBankCodes stays null until the bank list has loaded, so taps before then do
            // nothing.
            if (mPresenter.getBankCodes() != null) {
                new AlertDialog.Builder(this).setItems(mPresenter.getBankCodeList().toArray(new String[0]), (dialog, which) -> {
                    // The dialog's row index is used as the index into the presenter's bank list,
                    // matching the order of the names from getBankCodeList.
                    bankCode = mPresenter.getBankCode(which);
                    tvBankName.setText(bankCode.name);
                }).show();
            }
        });
        tvProvinceCity.setOnClickListener(v -> {
            if (mPresenter.getProvinceCity() != null) {
                // Picking a province opens a second dialog listing that province's cities, taken
                // from getCity() at the same index p; if the city dialog is dismissed, nothing is
                // stored.
                new AlertDialog.Builder(this).setItems(mPresenter.getProvince().toArray(new String[0]), (dialog, p) ->
                        new AlertDialog.Builder(this).setItems(mPresenter.getCity().get(p).toArray(new String[0]), (cityDialog, c) -> {
                            province = mPresenter.getProvince(p);
                            city = mPresenter.getCity(p, c);
                            tvProvinceCity.setText(province.title + " " + city.title);
                        }).show()).show();
            }
        });
        tvGetCode.setOnClickListener(v -> {
            // The pattern needs 11 digits starting with 1; a 1 followed by ten more digits passes,
            // while a 10-digit number fails.
            if (!etMobile.getText().toString().matches("1\\d{10}")) {
                toast("手机号格式有误");
                return;
            }
            mPresenter.getSmsCode(etMobile.getText().toString());
        });
        tvSubmit.setOnClickListener(v -> submit());
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        mPresenter.bankcode();
        mPresenter.province();
    }

    private void submit() {
        // Spaces typed to group the digits are removed first, so a 16-digit number entered as four
        // groups of four passes the 16–19 digit check.
        String cardId = etBankCard.getText().toString().replace(" ", "");
        if (bankCode == null) {
            toast("请选择开户银行");
        } else if (city == null) {
            toast("请选择开户省市");
        } else if (!cardId.matches("\\d{16,19}")) {
            toast("请输入16-19位银行卡号");
        } else if (!etMobile.getText().toString().matches("1\\d{10}")) {
            toast("手机号格式有误");
        } else if (etCode.getText().toString().trim().isEmpty()) {
            // Only emptiness is checked here, after trimming.
            toast("验证码不能为空");
        } else {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("bank_code", bankCode.code);
            paramsMap.put("prov_code", province.value);
            paramsMap.put("area_code", city.value);
            paramsMap.put("card_id", cardId);
            paramsMap.put("mobile", etMobile.getText().toString());
            paramsMap.put("code", etCode.getText().toString().trim());
            mPresenter.addBank(paramsMap);
        }
    }

    @Override
    protected Class<ActBankCardBindingPresenter> getPresenterClass() {
        return ActBankCardBindingPresenter.class;
    }

    @Override
    protected Class<IActBankCardBindingView> getViewClass() {
        return IActBankCardBindingView.class;
    }

    @Override
    public void bankCodeSuccess() {
        // The hint changes only once the list has arrived, which shows that the picker can now be
        // opened.
        tvBankName.setHint("请选择开户银行");
    }

    @Override
    public void provinceSuccess() {
        tvProvinceCity.setHint("请选择开户省市");
    }

    @Override
    public void setSmsCode(String msg) {
        toast(msg);
        // Only the label changes after a code is sent; the button stays clickable, so each further
        // tap sends another request.
        tvGetCode.setText("重新获取");
    }

    @Override
    public void failSmsCode(String msg) {
        toast(msg);
    }

    @Override
    public void addBankSuccess() {
        finish();
    }
}
