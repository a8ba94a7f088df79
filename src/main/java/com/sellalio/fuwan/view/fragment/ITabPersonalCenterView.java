/*
 * Personal center fragment contract with separate callbacks for the logged-out and logged-in
 * states, the latter receiving a LoginEntity, plus one for MyRedNumEntity data.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.MyRedNumEntity;

public interface ITabPersonalCenterView extends IBaseFragmentView {
    void bindNoLoginView();
    void bindLoginView(LoginEntity loginEntity);
    void bindMyRedNum(MyRedNumEntity myRedNumEntity);
}
