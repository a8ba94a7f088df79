/*
 * Copies the launching intent's "id" int extra into UpdateOrderAddressActivity's id field; when
 * the extra is absent, the field keeps its current value, because that value is passed as the
 * default.
 */
package com.sellalio.fuwan.ui.mine.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdateOrderAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdateOrderAddressActivity substitute = (UpdateOrderAddressActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
