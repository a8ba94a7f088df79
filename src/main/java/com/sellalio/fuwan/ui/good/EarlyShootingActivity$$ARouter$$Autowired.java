/*
 * Injects the route extras into EarlyShootingActivity, reading zid as an int and title as a
 * string. Each field keeps its current value when its extra is absent.
 */
package com.sellalio.fuwan.ui.good;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EarlyShootingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EarlyShootingActivity substitute = (EarlyShootingActivity)target;
    substitute.zid = substitute.getIntent().getIntExtra("zid", substitute.zid);
    // getExtras() returns null when the intent carries no extras, hence the check before title is
    // read.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
