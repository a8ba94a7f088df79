/*
 * When ARouter injects the address screen, this fills its address field from the launch extras.
 * The field is left unchanged when there are no extras or no such key.
 */
package com.sellalio.fuwan.ui.mine.address;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddReceivingAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddReceivingAddressActivity substitute = (AddReceivingAddressActivity)target;
    // The null check covers an intent that was launched without any extras.
    substitute.address = substitute.getIntent().getExtras() == null ? substitute.address : substitute.getIntent().getExtras().getString("address", substitute.address);
  }
}
