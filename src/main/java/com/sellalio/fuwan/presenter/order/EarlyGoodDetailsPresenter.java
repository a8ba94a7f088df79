/*
 * Loads one lot's details for the early-purchase screen and, on the first successful load where
 * the countdown type is 0 or 3 and the user is logged in, fetches the user's time-card count for
 * the view. goodDetails drives the flow: it hands the entity to the view, then may call timeCard,
 * whose result reaches the view through timeCardSuccess. The view calls timecardshiyong separately
 * with a session zid. Every request is bound to the activity's DESTROY event, and timeCardAsked is
 * the only state kept between calls.
 */
package com.sellalio.fuwan.presenter.order;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.fuwan.entity.GoodDetailsEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.utils.DateFormaterUtils;
import com.sellalio.fuwan.view.order.IEarlyGoodDetailsView;

import java.util.HashMap;
import java.util.Map;

/**
 * A lot's details. Before its session opens, a logged-in user is asked once per screen whether
 * to use a time card, which lets them buy early.
 */
public class EarlyGoodDetailsPresenter implements IBasePresenter {
    IEarlyGoodDetailsView mView;
    FuWanModel model = new FuWanModel();
    /**
     * Set once the time-card count has been requested, so later calls to goodDetails on this
     * presenter, such as a refresh, do not request it again; it is set before the request, so a
     * failed request is not retried either.
     */
    private boolean timeCardAsked;

    public EarlyGoodDetailsPresenter(IEarlyGoodDetailsView mView) {
        this.mView = mView;
    }

    public void goodDetails(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("gid", String.valueOf(id));
        // The same id is sent under both gid and id.
        map.put("id", String.valueOf(id));
        model.goodsDetail(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        // A non-zero code is handled like a failed request: status 3 and no entity
                        // for the view.
                        if (data.code != 0) {
                            mView.bindUiStatus(3);
                            return;
                        }
                        // data.data is written back to JSON and read again as GoodDetailsEntity,
                        // which converts it whatever type it was parsed as.
                        GoodDetailsEntity entity = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(data.data), GoodDetailsEntity.class);
                        mView.setGoodDetails(entity);
                        // setGoodDetails has filled a missing currentTime from the app's clock
                        int type = DateFormaterUtils.getGoodCalculateCountTime(entity.startTime, entity.endTime, entity.currentTime).type;
                        // All three conditions must hold. For example, type 3 on the first load
                        // with a cached user and a non-zero userId requests the count, but the
                        // same lot reloaded afterwards does not.
                        if ((type == 0 || type == 3) && !timeCardAsked && checkIsLogin()) {
                            timeCardAsked = true;
                            timeCard();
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

    /** The number of time cards the user holds. */
    private void timeCard() {
        model.timecard().compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        // A non-zero code or a failed request leaves the view without a count, and
                        // nothing is shown to the user.
                        if (data.code == 0) {
                            // The payload is cast to Number rather than Integer, so any boxed
                            // numeric value works; a Double 2.0 gives 2.
                            mView.timeCardSuccess(((Number) data.data).intValue());
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /** Uses a time card for the session zid. */
    public void timecardshiyong(int zid) {
        // The progress shown here is hidden in both callbacks; a non-zero code toasts the server's
        // msg instead of calling timecardshiyongSuccess.
        mView.showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("zid", String.valueOf(zid));
        model.timecardshiyong(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        mView.hideProgress();
                        if (data.code == 0) {
                            mView.timecardshiyongSuccess();
                        } else {
                            mView.toast(data.msg);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * 是否已登录
     */
    public boolean checkIsLogin() {
        // Being logged in needs both a cached user and a stored userId other than 0. A missing key
        // reads as 0, so either half missing counts as logged out;
        // LoginBindingActivity.loginSuccess writes both.
        return UserInfoManager.getUser() != null && SharedPreferencesHelper.getInstance().getInt("userId", 0) != 0;
    }
}
