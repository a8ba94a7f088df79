/*
 * Copies the caller's extras into an ImmediatePaymentActivity when ARouter injects it. The two
 * strings keep their current values when there are no extras at all or when the key is missing;
 * "type" falls back the same way.
 */
package com.sellalio.fuwan.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImmediatePaymentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImmediatePaymentActivity substitute = (ImmediatePaymentActivity)target;
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("orderId", substitute.orderId);
    // getIntExtra returns the given default when the intent has no extras, so this line needs no
    // null check.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
