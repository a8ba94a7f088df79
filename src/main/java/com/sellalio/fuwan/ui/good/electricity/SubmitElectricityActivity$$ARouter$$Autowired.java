/*
 * Copies the "goodsId" string extra from a SubmitElectricityActivity's launch Intent into its
 * goodsId field. It runs when the activity calls ARouter's inject(this). If the Intent has no
 * extras or no such key, the field keeps its current value.
 */
package com.sellalio.fuwan.ui.good.electricity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubmitElectricityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitElectricityActivity substitute = (SubmitElectricityActivity)target;
    substitute.goodsId = substitute.getIntent().getExtras() == null ? substitute.goodsId : substitute.getIntent().getExtras().getString("goodsId", substitute.goodsId);
  }
}
