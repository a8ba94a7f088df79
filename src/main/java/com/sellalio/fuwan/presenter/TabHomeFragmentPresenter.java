/*
 * Supplies the home tab fragment with its data: a fixed list of menu shortcuts, the banner and
 * newest goods fetched through FuWanModel, and a login check. Both network calls are bound to the
 * fragment's DESTROY event and show no progress. On failure getBanner does nothing, while newGoods
 * only resets the UI status. The last banner parsed is kept in homeBannerEntity so other code can
 * read it through getHomeBannerEntity.
 */
package com.sellalio.fuwan.presenter;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.FunctionMenuEntity;
import com.sellalio.fuwan.entity.HomeBannerEntity;
import com.sellalio.fuwan.entity.HomeGoodsEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.view.fragment.ITabHomeFragmentView;

import java.util.ArrayList;
import java.util.List;

public class TabHomeFragmentPresenter implements IBasePresenter {
    FuWanModel model;

    ITabHomeFragmentView mView;

    /**
     * Returns null until getBanner has received a response with code 0, and afterwards the latest
     * parsed banner.
     */
    public HomeBannerEntity getHomeBannerEntity() {
        return homeBannerEntity;
    }

    HomeBannerEntity homeBannerEntity;

    public TabHomeFragmentPresenter(ITabHomeFragmentView view) {
        this.mView = view;
        model = new FuWanModel();
    }

    /**
     * Builds a new four-entry list on every call. Each entry pairs a drawable, a label, the string
     * "1" and a path string such as "/mine/LatestActivity".
     */
    public List<FunctionMenuEntity> getUtilMenu() {
        List<FunctionMenuEntity> list = new ArrayList<>();
        list.add(new FunctionMenuEntity(R.drawable.icon_home_rule, "拍卖规则", "1", "/mine/AuctionRulesActivity"));
        list.add(new FunctionMenuEntity(R.drawable.icon_official_announcement, "官方公告", "1", "/mine/ShareRewardsActivity"));
        list.add(new FunctionMenuEntity(R.drawable.icon_home_invite_friends, "最新活动", "1", "/mine/LatestActivity"));
        list.add(new FunctionMenuEntity(R.drawable.icon_home_integral, "积分商城", "1", "/good/integral/IntegralMallActivity"));
        return list;
    }


    /**
     * On code 0 the data is written back to JSON, parsed as HomeBannerEntity, stored in the field
     * and passed to setBannerData. Other codes and failures leave the previous banner in place.
     * Unlike newGoods there is no try block, so a parse exception is not caught here.
     */
    public void getBanner() {
        model.getBanner()
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        if (beanT.code == 0) {
                            String toJson = GsonUtils.getInstance().toJson(beanT.data);
                            homeBannerEntity= GsonUtils.getInstance().fromJson(toJson, HomeBannerEntity.class);
                            mView.setBannerData(homeBannerEntity);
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

    /**
     * Success and failure both call bindUiStatus(6) before anything else. Code 0 parses data into
     * a list of HomeGoodsEntity for setHomeGoodsData, and a parse error is only printed, so the
     * view gets no list.
     */
    public void newGoods() {
        model.newGoods()
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        mView.bindUiStatus(6);
                        try {
                            if (beanT.code == 0) {
                                List<HomeGoodsEntity> list = null;
                                String toJson = GsonUtils.getInstance().toJson(beanT.data);
                                list = GsonUtils.getInstance().fromJson(toJson, new TypeToken<List<HomeGoodsEntity>>() {
                                }.getType());
                                mView.setHomeGoodsData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void OnFail(ApiException e) {
                        mView.bindUiStatus(6);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }


    /**
     * Counts as logged in only when UserInfoManager holds a user and the stored userId is
     * non-zero. A missing userId key reads as the default 0, so the check returns false.
     */
    public boolean checkIsLogin() {
        return UserInfoManager.getUser() !=null&& (SharedPreferencesHelper.getInstance().getInt("userId", 0) !=0);
    }
}
