/*
 * Backs an address form. getAllAreas loads area data into the view, and saveAddress sends the form
 * map to the server as either an update or an add. Both requests are bound to the activity's
 * DESTROY event. saveAddress shows a progress indicator first and hides it in OnFail or
 * OnCompleted, never in OnSuccess.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IAddReceivingAddressView;

import java.util.Map;

/**
 * 省市区数据（city.json），以及添加（address_add）、修改（address_update）收货地址
 */
public class AddReceivingAddressPresenter implements IBasePresenter {
    IAddReceivingAddressView mView;

    FuWanModel model;

    public AddReceivingAddressPresenter(IAddReceivingAddressView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    public void getAllAreas() {
        // Errors are only printed to the stack trace and the view gets no callback, so setAreas is
        // the view's only signal that areas arrived.
        model.getAllAreas().compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(areas -> mView.setAreas(areas), Throwable::printStackTrace);
    }

    /**
     * map 带 id 时修改该地址，否则添加。提示服务端消息，成功时 bindBaseView
     */
    public void saveAddress(Map<String, String> map) {
        // The presence of the id key, not its value, chooses addressUpdate over addressAdd: a map
        // with id and name goes to update, and a map with only name goes to add.
        mView.showProgress();
        (map.containsKey("id") ? model.addressUpdate(map) : model.addressAdd(map))
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // The message is shown for every code. String.valueOf turns a null msg
                        // into the text null instead of passing null to toast.
                        mView.toast(String.valueOf(bean.msg));
                        if (bean.code == 0) {
                            // Progress stays visible here; OnCompleted hides it.
                            mView.bindBaseView();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }
}
