/*
 * Supports the main screen. It builds the bottom-tab list locally and runs start-up requests that
 * refresh the stored user, the system settings and the server time. Results go into the shared
 * UserInfoManager and MApplication state rather than to the view. Failures are mostly only
 * printed; systemSetting's OnFail is the one place that reports status 3 to the view. Each request
 * is tied to the activity's DESTROY event.
 */
package com.sellalio.fuwan.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.fuwan.MApplication;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.HomeMenuEntity;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.SystemSettingEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.view.IMainActivityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivityPresenter implements IBasePresenter {

    IMainActivityView mView;
    FuWanModel model;

    public MainActivityPresenter(IMainActivityView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }
    /**
     * 获取新的menuList
     *
     * @return
     */
    public List<HomeMenuEntity> getNewMenuList() {
        // Returns a new list on each call, with two tabs in fixed order: home first, then "my".
        // Both tabs share the same unselected and selected text colours, and each has one icon per
        // state.
        List<HomeMenuEntity> list = new ArrayList<>();

        HomeMenuEntity entity = new HomeMenuEntity();
        entity.fragmentTag = "tab_home";
        entity.textColor = "#959595";
        entity.textSelectColor = "#9D0D0D";
        entity.name = "首页";
        entity.img = R.drawable.icon_new_tab_home_un;
        entity.selectImg = R.drawable.icon_new_tab_home;
        list.add(entity);

        HomeMenuEntity my = new HomeMenuEntity();
        my.fragmentTag = "tab_my";
        my.textColor = "#959595";
        my.textSelectColor = "#9D0D0D";
        my.name = "我的";
        my.img = R.drawable.icon_new_tab_my_un;
        my.selectImg = R.drawable.icon_new_tab_my;
        list.add(my);

        return list;
    }

    /**
     * 判断是否登录
     */
    public void checkLogin() {
        // Both a cached user and a non-zero stored "userId" are required. Because getInt defaults
        // to 0, a missing key counts as logged out, and then no request is made.
        if (UserInfoManager.getUser() != null
                && SharedPreferencesHelper.getInstance().
                getInt("userId", 0) != 0) {
            // The id sent comes from the cached user, not from the stored "userId" value.
            getUserInfo(UserInfoManager.getUser().id);
        }
    }


    /**
     * 获取用户信息
     *
     * @param id
     */
    public void getUserInfo(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(id));
        model.getUserInfo(params)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        try {
                            // Only code 0 replaces the cached user. Other codes, parse errors and
                            // OnFail all leave it untouched, and nothing is shown to the view.
                            if (responseBean.code == 0) {
                                String json = GsonUtils.getInstance().toJson(responseBean.data);
                                LoginEntity entity = GsonUtils.getInstance().fromJson(json, LoginEntity.class);
                                //更新个人信息
                                UserInfoManager.updateUser(entity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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


    //系统默认设置
    public void systemSetting() {
        model.systemSettings()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        try {
                            // Only a successful reply replaces the stored setting.
                            if (responseBean.code != 0) {
                                return;
                            }
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            SystemSettingEntity entity = GsonUtils.getInstance().fromJson(json, SystemSettingEntity.class);
                            UserInfoManager.updateSetting(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A network failure sets status 3 on the view. A non-zero code or a parse
                        // error only leaves the previous setting in place.
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });

    }


    //获取服务器时间
    public void getDateTime() {
        model.getDatetime()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        try {
                            // The whole response, not just data, is serialised so that org.json
                            // can read its "data" field. Gson omits null fields by default, so a
                            // null data means no key. getString then throws, and the catch leaves
                            // dateTime unchanged without calling dateTimeSuccess. A numeric value
                            // is returned as its text.
                            String json = GsonUtils.getInstance().toJson(responseBean);
                            // dateTime is assigned before dateTimeSuccess() is called, so code
                            // reached from that call reads the new value.
                            MApplication.dateTime = new JSONObject(json).getString("data");
                            //获取到服务器时间
                            MApplication.dateTimeSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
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


}
