/*
 * Copies the "order" extra of the launching intent into SubmitPickUpGoodsDetailActivity.order when
 * ARouter injects that activity.
 */
package com.sellalio.fuwan.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubmitPickUpGoodsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitPickUpGoodsDetailActivity substitute = (SubmitPickUpGoodsDetailActivity)target;
    // With no extras, or with no "order" key, the field keeps the value it already had, so a
    // missing extra leaves it unchanged instead of throwing.
    substitute.order = substitute.getIntent().getExtras() == null ? substitute.order : substitute.getIntent().getExtras().getString("order", substitute.order);
  }
}
