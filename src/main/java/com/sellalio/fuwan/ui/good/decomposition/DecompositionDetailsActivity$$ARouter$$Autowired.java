/*
 * Copies the "id" and "zid" int extras from the launching Intent into the matching fields of a
 * DecompositionDetailsActivity. A field keeps its current value when its extra is absent.
 */
package com.sellalio.fuwan.ui.good.decomposition;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DecompositionDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    DecompositionDetailsActivity substitute = (DecompositionDetailsActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.zid = substitute.getIntent().getIntExtra("zid", substitute.zid);
  }
}
