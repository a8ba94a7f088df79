/*
 * Volt screen contract with two callbacks: the current user as a LoginEntity, and a VoltListEntity
 * of records.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.VoltListEntity;

public interface IVoltNumView extends IBaseView {
    void bindLoginView(LoginEntity user);

    void setVoltList(VoltListEntity voltList);
}
