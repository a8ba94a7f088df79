/*
 * Copies route extras into ElectricityActivity on injection: zid and type as ints, and title as a
 * string. Each field falls back to its current value when its key is missing, so type keeps its
 * default of 1. title also stays unchanged when the intent has no extras.
 */
package com.sellalio.fuwan.ui.good.electricity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ElectricityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectricityActivity substitute = (ElectricityActivity)target;
    substitute.zid = substitute.getIntent().getIntExtra("zid", substitute.zid);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
