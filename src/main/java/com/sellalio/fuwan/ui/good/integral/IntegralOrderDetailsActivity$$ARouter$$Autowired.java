/*
 * When ARouter injects the order screen, this copies the launch extras into its id and carType
 * fields. A field keeps its current value when the matching extra is absent.
 */
package com.sellalio.fuwan.ui.good.integral;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegralOrderDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegralOrderDetailsActivity substitute = (IntegralOrderDetailsActivity)target;
    // The extras bundle is checked for null before calling getString on it. The carType read below
    // needs no such check, because getIntExtra returns the default itself.
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    substitute.carType = substitute.getIntent().getIntExtra("carType", substitute.carType);
  }
}
