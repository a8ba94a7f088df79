/*
 * Supplies the home tab's data: a fixed list of four shortcut menu entries, the banner data (kept
 * in a field for later reads), a list of goods, and a login check. The banner and goods requests
 * are bound to the fragment's DESTROY event. The banner call does nothing on failure, while the
 * goods call sets view status 6 on every path that reaches OnSuccess or OnFail. The login check
 * reads UserInfoManager and the stored userId.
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
import com.sellalio.fuwan.view.fragment.INewTabHomeFragmentView;

import java.util.ArrayList;
import java.util.List;

public class NewTabHomeFragmentPresenter implements IBasePresenter {

    /**
     * The model is created when the field is initialised, before the constructor body sets mView.
     */
    FuWanModel model = new FuWanModel();
    INewTabHomeFragmentView mView;
    /**
     * Last banner parsed by getBanner; it is null until a code-0 banner reply arrives, and it
     * keeps its previous value when a later call fails or returns a non-zero code.
     */
    private HomeBannerEntity homeBannerEntity;

    public HomeBannerEntity getHomeBannerEntity() {
        return homeBannerEntity;
    }

    public NewTabHomeFragmentPresenter(INewTabHomeFragmentView mView) {
        this.mView = mView;
    }

    /**
     * Builds a new list on each call, in a fixed order; each entry holds a drawable, a label, the
     * string "1" and a path string.
     */
    public List<FunctionMenuEntity> getUtilMenu() {
        List<FunctionMenuEntity> functionMenuEntities = new ArrayList<>();
        functionMenuEntities.add(new FunctionMenuEntity(R.drawable.icon_new_home_rule, "拍卖规则", "1", "/mine/AuctionRulesActivity"));
        functionMenuEntities.add(new FunctionMenuEntity(R.drawable.icon_new_official_announcement, "官方公告", "1", "/mine/ShareRewardsActivity"));
        functionMenuEntities.add(new FunctionMenuEntity(R.drawable.icon_new_home_invite_friends, "最新活动", "1", "/mine/LatestActivity"));
        functionMenuEntities.add(new FunctionMenuEntity(R.drawable.icon_new_home_integral, "福气商城", "1", "/ui/good/decomposition/DecompositionActivity"));
        return functionMenuEntities;
    }

    public void getBanner() {
        model.getBanner()
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Only code 0 updates the field and the view; any other code leaves both
                        // as they were.
                        if (bean.code == 0) {
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            homeBannerEntity = GsonUtils.getInstance().fromJson(json, HomeBannerEntity.class);
                            mView.setBannerData(homeBannerEntity);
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

    public void newGoods() {
        model.newGoods()
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Status 6 is set first, so it holds even for a non-zero code or a parse
                        // error; in those cases the goods list is simply not delivered.
                        mView.bindUiStatus(6);
                        try {
                            if (bean.code == 0) {
                                String json = GsonUtils.getInstance().toJson(bean.data);
                                // The TypeToken keeps the element type, so Gson builds a List of
                                // HomeGoodsEntity rather than untyped maps.
                                List<HomeGoodsEntity> list = GsonUtils.getInstance().fromJson(json, new TypeToken<List<HomeGoodsEntity>>() {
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
     * 是否已登录
     *
     * @return 返回 true 已登录  false 未登录
     */
    public boolean checkIsLogin() {
        // Both a cached user and a non-zero stored userId are required; getInt falls back to 0
        // when the key is absent, so a missing id fails the check, as does a stored 0.
        if (UserInfoManager.getUser() == null || SharedPreferencesHelper.getInstance().getInt("userId", 0) == 0) {
            return false;
        }
        return true;
    }
}
