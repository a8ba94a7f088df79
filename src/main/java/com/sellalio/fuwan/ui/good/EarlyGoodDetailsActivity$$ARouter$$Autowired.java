/*
 * Copies the "id" and "zid" int extras of the launching intent into the EarlyGoodDetailsActivity
 * passed as target. A missing extra leaves that field at its current value. Any other target type
 * fails at the cast.
 */
package com.sellalio.fuwan.ui.good;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EarlyGoodDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EarlyGoodDetailsActivity substitute = (EarlyGoodDetailsActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.zid = substitute.getIntent().getIntExtra("zid", substitute.zid);
  }
}
