/*
 * Copies the int extra "id" from the details activity's launching intent into its id field. When
 * the extra is missing, the field keeps its current value; the target must be that activity.
 */
package com.sellalio.fuwan.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayBillOrderDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayBillOrderDetailsActivity substitute = (PayBillOrderDetailsActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
