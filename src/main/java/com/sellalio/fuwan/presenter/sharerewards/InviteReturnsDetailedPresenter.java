/*
 * Loads one page of invite-return orders and passes it to the view as an
 * InviteReturnsDetailedEntity. shareOrderList sends the page number to FuWanModel.shareOrderList,
 * binds the stream to the activity's DESTROY event and parses whatever comes back without checking
 * the response code. Parse exceptions and OnFail both set status 3.
 */
package com.sellalio.fuwan.presenter.sharerewards;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.InviteReturnsDetailedEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.sharerewards.IInviteReturnsDetailedView;

import java.util.HashMap;
import java.util.Map;

public class InviteReturnsDetailedPresenter implements IBasePresenter {

    IInviteReturnsDetailedView mView;
    FuWanModel model;

    public InviteReturnsDetailedPresenter(IInviteReturnsDetailedView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * The page is sent as a decimal string under key page, so 1 becomes "1". No range check is
     * made, so 0 or negative values are sent unchanged.
     */
    public void shareOrderList(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        model.shareOrderList(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean t) {
                        try {
                            // Status 6 is set before parsing; a later exception replaces it with
                            // status 3.
                            mView.bindUiStatus(6);
                            String jsonData = GsonUtils.getInstance().toJson(t.data);
                            InviteReturnsDetailedEntity entity = GsonUtils.getInstance()
                                    .fromJson(jsonData, InviteReturnsDetailedEntity.class);
                            // The view callback is named inviteFriends but receives the
                            // InviteReturnsDetailedEntity parsed just above.
                            mView.inviteFriends(entity);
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
