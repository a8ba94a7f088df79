/*
 * Points record contract; pointsRecorded receives a VoltListEntity, the same type IVoltNumView's
 * setVoltList gets, and bindLoginView receives the user.
 */
package com.sellalio.fuwan.view.rightscenter;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.VoltListEntity;

/**
 * 积分记录：一页记录，以及用户当前积分
 */
public interface IPointsRecordedView extends IBaseView {
    void pointsRecorded(VoltListEntity response);

    void bindLoginView(LoginEntity data);
}
