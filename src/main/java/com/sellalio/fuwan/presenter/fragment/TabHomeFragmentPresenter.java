/*
 * Supplies the home tab with a fixed menu list, banner and new-goods requests whose results go to
 * ITabHomeFragmentView, and a login check. The banner result is also kept so that
 * getHomeBannerEntity can return the last one received. Both requests end with the fragment's
 * DESTROY event. checkIsLogin only reads UserInfoManager and SharedPreferences and sends no
 * request.
 */
package com.sellalio.fuwan.presenter.fragment;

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
    ITabHomeFragmentView mView;
    FuWanModel model;

    /**
     * Written only by getBanner on a code-0 reply and read through getHomeBannerEntity. It is null
     * until then.
     */
    HomeBannerEntity homeBannerEntity;

    public HomeBannerEntity getHomeBannerEntity() {
        return homeBannerEntity;
    }

    public TabHomeFragmentPresenter(ITabHomeFragmentView view) {
        mView = view;
        model = new FuWanModel();

    }

    /**
     * 功能按钮
     */
    public List<FunctionMenuEntity> getUtilMenu() {

        // A new list is built on each call, with entries in the order they are added. Each entry
        // holds a drawable, a label, the string "1" and a path.
        List<FunctionMenuEntity> menuList = new ArrayList();

        //增加菜单
        FunctionMenuEntity cutMenu = new FunctionMenuEntity(R.drawable.icon_home_rule,
                "拍卖规则", "1", "/mine/AuctionRulesActivity");
        menuList.add(cutMenu);

        cutMenu = new FunctionMenuEntity(R.drawable.icon_official_announcement,
                "官方公告", "1", "/mine/ShareRewardsActivity");
        menuList.add(cutMenu);

        cutMenu = new FunctionMenuEntity(R.drawable.icon_home_invite_friends,
                "最新活动", "1", "/mine/LatestActivity");
        menuList.add(cutMenu);

        cutMenu = new FunctionMenuEntity(R.drawable.icon_home_integral,
                "积分商城", "1", "/good/integral/IntegralMallActivity");
        menuList.add(cutMenu);

        return menuList;
    }

    /**
     * 轮播图
     */
    public void getBanner() {

        model.getBanner()
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean t) {

                        // A non-zero code leaves both the cached banner and the view unchanged.
                        // Unlike newGoods, there is no try block here.
                        if (t.code == 0) {
                            String json = GsonUtils.getInstance().toJson(t.data);
                            homeBannerEntity = GsonUtils.getInstance().fromJson(json, HomeBannerEntity.class);
                            mView.setBannerData(homeBannerEntity);
                        }
                    }


                    @Override
                    public void OnCompleted() {

                    }

                    // Failures are ignored, and the view keeps whatever banner it had.
                    @Override
                    public void OnFail(ApiException e) {

                    }
                });
    }

    /**
     * 新品上架
     */
    public void newGoods() {

        model.newGoods().compose(mView.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {

                // Status 6 is also set in OnFail, so the view leaves its loading state whether the
                // request succeeds, fails or returns a non-zero code.
                mView.bindUiStatus(6);

                try {

                    if (t.code == 0) {

                        String json = GsonUtils.getInstance().toJson(t.data);

                        // The TypeToken keeps the List<HomeGoodsEntity> element type at run time,
                        // which a class literal cannot do because of erasure.
                        List<HomeGoodsEntity> homeGoodsList = GsonUtils.getInstance().fromJson(json, new TypeToken<List<HomeGoodsEntity>>() {
                        }.getType());

                        mView.setHomeGoodsData(homeGoodsList);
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
     * 判断是否登录
     */
    public boolean checkIsLogin(){
        // Both a stored user and a non-zero userId are needed. A missing userId key reads as the
        // default 0 and counts as logged out.
        if (UserInfoManager.getUser() == null || SharedPreferencesHelper.getInstance().getInt("userId", 0) == 0) {
            return false;
        } else {
            return true;
        }
    }

}
