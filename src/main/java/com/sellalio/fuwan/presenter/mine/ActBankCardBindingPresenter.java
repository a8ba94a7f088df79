/*
 * Loads the bank list and the province and city tree for the bank-card binding screen, keeps them
 * in fields, and turns them into the name lists and index lookups a picker works with; it also
 * requests an SMS code and submits a new card. bankcode fills bankCodeList and province fills
 * provinceCity, then each notifies the view on success. The accessors read those fields directly,
 * so they need the matching load to have succeeded first, or they meet a null list. Every lookup
 * by value falls back to index 0 when nothing matches. All requests stop with the activity's
 * DESTROY event.
 */
package com.sellalio.fuwan.presenter.mine;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.BankCodeEntity;
import com.sellalio.fuwan.entity.ProvinceCityEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IActBankCardBindingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActBankCardBindingPresenter implements IBasePresenter {

    IActBankCardBindingView mView;
    FuWanModel model;

    /**
     * Null until bankcode succeeds; each success replaces the whole list.
     */
    private List<BankCodeEntity> bankCodeList;

    public List<BankCodeEntity> getBankCodes() {
        return bankCodeList;
    }

    /**
     * Names are in list order, so entry i of the result names the same bank as getBankCode(i).
     */
    public List<String> getBankCodeList() {
        List<String> arr = new ArrayList<>();
        for (BankCodeEntity entity : bankCodeList) {
            arr.add(entity.name);
        }
        return arr;
    }

    public BankCodeEntity getBankCode(int position) {
        return bankCodeList.get(position);
    }

    /**
     * Compares codes with TextUtils.equals, which also matches two nulls; for codes [A, B] and
     * value "C" the result is 0, selecting the first bank.
     */
    public int getBankCodePosition(String value) {
        for (int i = 0; i < bankCodeList.size(); i++) {
            if (TextUtils.equals(bankCodeList.get(i).code, value)) {
                return i;
            }
        }
        return 0;

    }

    /**
     * Null until province succeeds; each province carries its own cities list.
     */
    private List<ProvinceCityEntity> provinceCity;

    public List<ProvinceCityEntity> getProvinceCity() {
        return provinceCity;
    }

    public List<String> getProvince() {
        List<String> arr = new ArrayList<>();
        for (ProvinceCityEntity entity : provinceCity) {
            arr.add(entity.title);
        }
        return arr;
    }

    /**
     * Builds one city-title list per province, in province order, so result.get(p).get(c) is the
     * title of getCity(p, c).
     */
    public List<List<String>> getCity() {
        List<List<String>> arr = new ArrayList<>();
        for (ProvinceCityEntity entity : provinceCity) {
            List<String> cities = new ArrayList<>();
            for (ProvinceCityEntity.CitiesDTO dto : entity.cities) {
                cities.add(dto.title);
            }
            arr.add(cities);
        }
        return arr;
    }

    /**
     * Matches the province's value field, not its title, and returns 0 when none matches.
     */
    public int getProvincePosition(String value) {
        for (int i = 0; i < provinceCity.size(); i++) {
            if (TextUtils.equals(provinceCity.get(i).value, value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * provincePosition must be a valid index into provinceCity; the city is found by value within
     * that province only.
     */
    public int getCityPosition(int provincePosition, String cityValue) {
        for (int i = 0; i < provinceCity.get(provincePosition).cities.size(); i++) {
            if (TextUtils.equals(provinceCity.get(provincePosition).cities.get(i).value, cityValue)) {
                return i;
            }
        }
        return 0;
    }

    public ProvinceCityEntity getProvince(int position) {
        return provinceCity.get(position);
    }

    public ProvinceCityEntity.CitiesDTO getCity(int provincePosition, int cityPosition) {
        return provinceCity.get(provincePosition).cities.get(cityPosition);
    }


    public ActBankCardBindingPresenter(IActBankCardBindingView iActBankCardBindingView) {
        this.mView = iActBankCardBindingView;
        model = new FuWanModel();
    }

    //获取银行编码列表
    public void bankcode() {
        // The response code is not checked. A successful parse is followed by status 6 and then
        // bankCodeSuccess; a parse error or a request failure passes status 3 instead.
        model.bankcode()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        try {
                            String data = GsonUtils.getInstance().toJson(beans.data);
                            bankCodeList = GsonUtils.getInstance().fromJson(data, new TypeToken<List<BankCodeEntity>>() {
                            }.getType());
                            mView.bindUiStatus(6);

                            mView.bankCodeSuccess();
                        } catch (Exception e) {
                            mView.bindUiStatus(3);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });

    }

    //获取短信验证码
    public void getSmsCode(String phoneNumber) {
        // Progress is hidden only in OnFail and OnCompleted, so on success it depends on
        // OnCompleted being called.
        mView.showProgress();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phoneNumber);

        model.smsSend(paramsMap)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        // On code 0 the response msg is what setSmsCode receives; any other code
                        // hands msg to failSmsCode.
                        if (beans.code == 0) {
                            mView.setSmsCode(beans.msg);
                        } else {
                            mView.failSmsCode(beans.msg);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.failSmsCode(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }

    //新增银行卡
    public void addBank(Map<String, String> paramsMap) {
        mView.showProgress();
        // paramsMap is sent as given, so the caller supplies every field. The server msg is
        // toasted whatever the code, and a non-zero code also passes status 3.
        model.addBank(paramsMap)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        mView.toast(beans.msg);
                        if (beans.code == 0) {
                            mView.addBankSuccess();
                        } else {
                            mView.bindUiStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(e.getMsg());
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });

    }

    public void province() {
        // Parse errors are only logged and failures ignored, so the view hears nothing and
        // provinceCity keeps its previous value, which is null if it never loaded.
        model.province()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        try {
                            String data = GsonUtils.getInstance().toJson(beans.data);
                            provinceCity = GsonUtils.getInstance().fromJson(data, new TypeToken<List<ProvinceCityEntity>>() {
                            }.getType());
                            mView.provinceSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException e) {

                    }
                });
    }
}
