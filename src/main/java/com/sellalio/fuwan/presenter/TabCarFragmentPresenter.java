/*
 * Loads and edits the points shopping cart for a fragment implementing ITabCarFragmentView.
 * integralCart fetches the list and parses it into IntegralCartEntity items, and
 * integralcateupdate changes one item's quantity. deleteCart removes the chosen items and then
 * reloads through integralCart, and integralnum submits a comma-separated id string. Every request
 * is bound to the fragment's DESTROY event, and all but integralCart show progress and hide it in
 * OnFail or OnCompleted.
 */
package com.sellalio.fuwan.presenter;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.IntegralCartEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.ITabCarFragmentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabCarFragmentPresenter implements IBasePresenter {
    FuWanModel model;

    ITabCarFragmentView mView;

    public TabCarFragmentPresenter(ITabCarFragmentView view) {
        this.mView = view;
        model = new FuWanModel();
    }

    /**
     * Fetches the cart without showing progress, and the success and failure paths both call
     * bindUiStatus(6) first. Code 0 parses data into a list for integralCart, and code 101 calls
     * unLogin. Any other code reaches the view only through that status call.
     */
    public void integralCart() {
        model.integralcart()
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        mView.bindUiStatus(6);
                        try {
                            if (beanT.code == 0) {
                                List<IntegralCartEntity> list = null;
                                String toJson = GsonUtils.getInstance().toJson(beanT.data);
                                list = GsonUtils.getInstance().fromJson(toJson, new TypeToken<List<IntegralCartEntity>>() {
                                }.getType());
                                mView.integralCart(list);
                            }else if (beanT.code==101){
                                mView.unLogin();
                            }
                        } catch (Exception e) {
                            // A parse failure gives the view an empty list and then calls unLogin,
                            // the same callback used for code 101.
                            e.printStackTrace();
                            mView.integralCart(new ArrayList<IntegralCartEntity>());
                            mView.unLogin();
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.bindUiStatus(6);
                        // Network failures also go to unLogin, with no error toast.
                        mView.unLogin();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }


    /**
     * 购物车数量
     */
    public void integralcateupdate(int id, int type, int position) {
        // id and type are sent as strings, and the server msg is toasted whatever the code. On
        // code 0 the same type and position are handed back to carUpdateNum so the view can adjust
        // the row at that index.
        mView.showProgress();
        Map map = new HashMap();
        map.put("id", String.valueOf(id));
        map.put("type", String.valueOf(type));
        model.integralcateupdate(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        try {
                            mView.toast(String.valueOf(beanT.msg));
                            if (beanT.code == 0) {
                                mView.carUpdateNum(type, position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.toast(String.valueOf(beanT.msg));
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


    /**
     * Joins the ids of list through getGoodsIds and sends them under the single key id. Any
     * response, whatever its code, toasts the msg and reloads the cart through integralCart, so
     * the shown list comes from the server rather than from removing rows locally.
     */
    public void deleteCart(List<IntegralCartEntity> list ) {
        mView.showProgress();
        Map map = new HashMap();
        String strIds=getGoodsIds(list);
        map.put("id",strIds);

        model.deleteCart(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        mView.toast(String.valueOf(beanT.msg));
                        integralCart();
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.toast(String.valueOf(e.getMsg()));
                        mView.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Joins item ids with commas and no trailing separator: ids 3, 7 and 9 give "3,7,9", one id
     * gives just that id, and an empty list gives "". A null list throws NullPointerException in
     * the for-each loop.
     */
    public String getGoodsIds(List<IntegralCartEntity> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (IntegralCartEntity integralCartEntity : list) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(integralCartEntity.id);
            } else {
                stringBuilder.append(",");
                stringBuilder.append(integralCartEntity.id);
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Sends the caller's id string as is. On code 0 the same ids go back to integralnumSuccess so
     * the view knows which items the call covered; otherwise the msg is toasted.
     */
    public void integralnum(String ids) {
        mView.showProgress();
        Map map = new HashMap();
        map.put("id", ids);
        model.integralnum(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        if (beanT.code == 0) {
                            mView.integralnumSuccess(ids);
                        } else {
                            mView.toast(String.valueOf(beanT.msg));
                        }
                    }
                    @Override
                    public void OnFail(ApiException e) {
                        mView.toast(String.valueOf(e.getMsg()));
                        mView.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }

}
