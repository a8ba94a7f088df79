/*
 * Requests one page of lots for an auction session and hands the parsed GoodsListEntity to the
 * view, or sets status 3 on a non-zero code or a failed request. Each call is independent: the
 * page number is sent as given, so the view keeps track of which page comes next. The subscription
 * ends when the activity is destroyed.
 */
package com.sellalio.fuwan.presenter.order;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.GoodsListEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.order.IEarlyShootingView;

import java.util.HashMap;
import java.util.Map;

/**
 * The lots of one auction session, page by page.
 */
public class EarlyShootingPresenter implements IBasePresenter {
    IEarlyShootingView mView;
    FuWanModel model = new FuWanModel();

    public EarlyShootingPresenter(IEarlyShootingView mView) {
        this.mView = mView;
    }

    public void goodsList(int zid, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("zid", String.valueOf(zid));
        map.put("page", String.valueOf(page));
        model.goodsList(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        if (data.code == 0) {
                            // The payload is serialised to JSON and parsed as GoodsListEntity
                            // before goodsListSuccess receives it.
                            mView.goodsListSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(data.data), GoodsListEntity.class));
                        } else {
                            mView.bindUiStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failed request gets the same status 3 as a non-zero code.
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
