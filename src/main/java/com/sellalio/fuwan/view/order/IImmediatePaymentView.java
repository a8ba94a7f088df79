/*
 * Callbacks deliver payment data, order details and the outcome of a picture upload; success
 * yields a URL string and failure yields nothing. needPermissions is implicitly static and final
 * and lists the external-storage write and read permissions.
 */
package com.sellalio.fuwan.view.order;

import android.Manifest;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;
import com.sellalio.fuwan.entity.PaymentDataEntity;

public interface IImmediatePaymentView extends IBaseView {

    String[] needPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    void setPaymentData(PaymentDataEntity data);

    void uploadPicSuccess(String url);

    void uploadPicError();

    void buyOrderDetailSuccess(BuyOrderDetailEntity data);
}
