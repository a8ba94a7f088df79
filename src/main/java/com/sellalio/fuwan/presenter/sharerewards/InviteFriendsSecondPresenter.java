/*
 * Loads second-level invited friends for an invitation code, a keyword and a page number, and
 * passes them to the view as an InviteFriendsEntity. shareFriendsTwo is the only request. It sends
 * its three parameters through FuWanModel.shareFriendsTwo and binds the stream to the activity's
 * DESTROY event. The reply is parsed without a code check, and OnFail and parse exceptions both
 * set status 3.
 */
package com.sellalio.fuwan.presenter.sharerewards;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.InviteFriendsEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.sharerewards.IInviteFriendsSecondView;

import java.util.HashMap;
import java.util.Map;

public class InviteFriendsSecondPresenter implements IBasePresenter {

    IInviteFriendsSecondView mView;
    FuWanModel model;

    public InviteFriendsSecondPresenter(IInviteFriendsSecondView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }


    /**
     * The parameters map to keys that differ from their names: inviteCode goes under
     * invitation_code, page is sent as a decimal string and keyword is sent as given.
     */
    public void shareFriendsTwo(String inviteCode, String keyword , int page) {
        Map<String, String> map = new HashMap<>();
        map.put("invitation_code", inviteCode);
        map.put("page", String.valueOf(page));
        // keyword is put in unchanged, so a null keyword is stored as a null map value.
        map.put("keyword", keyword);
        model.shareFriendsTwo(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean t) {
                        try {
                            // Status 6 precedes parsing; the result is the same
                            // InviteFriendsEntity type that InviteFriendsPresenter.shareFriends
                            // yields.
                            mView.bindUiStatus(6);
                            String jsonData = GsonUtils.getInstance().toJson(t.data);
                            InviteFriendsEntity inviteFriendsEntity = GsonUtils.getInstance()
                                    .fromJson(jsonData, InviteFriendsEntity.class);
                            mView.inviteFriends(inviteFriendsEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse exception overrides the status 6 just sent with status 3.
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
