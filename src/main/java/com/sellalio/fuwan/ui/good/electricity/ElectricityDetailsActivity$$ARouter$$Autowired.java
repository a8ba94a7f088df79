/*
 * Copies the int extras "id" and "zid" from the launching Intent into an
 * ElectricityDetailsActivity, which reaches this class through its ARouter inject call. When an
 * extra is absent, the field keeps its current value.
 */
package com.sellalio.fuwan.ui.good.electricity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ElectricityDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectricityDetailsActivity substitute = (ElectricityDetailsActivity)target;
    // The field's own value is the fallback, so a missing extra leaves id at 0 unless something
    // set it earlier.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.zid = substitute.getIntent().getIntExtra("zid", substitute.zid);
  }
}
