/*
 * Loads the share detail for one invited friend, keyed by mobile number, and passes it to the view
 * as a ShareDetailEntity. inviteFriendsDetails builds the request map, calls
 * FuWanModel.shareDetail and ties the stream to the activity's DESTROY event. Any reply is parsed
 * without checking its code, and a parse error or an OnFail call both set status 3.
 */
package com.sellalio.fuwan.presenter.sharerewards;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.ShareDetailEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.sharerewards.IInviteFriendsDetailsView;

import java.util.HashMap;
import java.util.Map;

public class InviteFriendsDetailsPresenter implements IBasePresenter {

    IInviteFriendsDetailsView mView;
    FuWanModel model;

    public InviteFriendsDetailsPresenter(IInviteFriendsDetailsView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    public void inviteFriendsDetails(String mobile) {
        Map<String, String> map = new HashMap<>();
        // The mobile string is sent as given; a null value goes into the map unchanged, since
        // HashMap accepts null values.
        map.put("mobile", mobile);
        model.shareDetail(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean t) {
                        try {
                            // Status 6 goes out before parsing, so a failing parse moves the view
                            // from 6 to 3 within the same callback.
                            mView.bindUiStatus(6);
                            // t.data is turned back into JSON and read as ShareDetailEntity; any
                            // mismatch lands in the catch.
                            String jsonData = GsonUtils.getInstance().toJson(t.data);
                            ShareDetailEntity entity = GsonUtils.getInstance()
                                    .fromJson(jsonData, ShareDetailEntity.class);
                            mView.shareDetail(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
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

}
