/*
 * When ARouter injection runs, copies the "goodsId" string extra from SubmitOrderActivity's launch
 * intent into its goodsId field. If there are no extras or no such key, the field keeps its
 * current value.
 */
package com.sellalio.fuwan.ui.good;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubmitOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitOrderActivity substitute = (SubmitOrderActivity)target;
    // getExtras() is checked for null first, because the extras bundle can be null when the
    // activity was started without extras.
    substitute.goodsId = substitute.getIntent().getExtras() == null ? substitute.goodsId : substitute.getIntent().getExtras().getString("goodsId", substitute.goodsId);
  }
}
