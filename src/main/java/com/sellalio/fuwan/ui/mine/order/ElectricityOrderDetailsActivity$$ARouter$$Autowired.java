/*
 * Copies the launching Intent's "id" int extra into the activity's id field, keeping the field's
 * current value when the extra is absent; the activity runs this through ARouter.inject in
 * initViews before it loads data.
 */
package com.sellalio.fuwan.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ElectricityOrderDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectricityOrderDetailsActivity substitute = (ElectricityOrderDetailsActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
