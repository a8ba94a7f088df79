/*
 * Copies the "id" intent extra into MySalesOrderDetailsActivity.id when ARouter injects the
 * activity, before the activity loads the order.
 */
package com.sellalio.fuwan.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MySalesOrderDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MySalesOrderDetailsActivity substitute = (MySalesOrderDetailsActivity)target;
    // An intent without "id" leaves the field at its current value, which is 0 unless something
    // set it earlier.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
