/*
 * Copies the "goodsId" string extra from the launching intent into SubmitDecompositionActivity
 * when ARouter injects it. If the intent has no extras, or the key is absent, goodsId keeps the
 * value it already had.
 */
package com.sellalio.fuwan.ui.good.decomposition;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubmitDecompositionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitDecompositionActivity substitute = (SubmitDecompositionActivity)target;
    substitute.goodsId = substitute.getIntent().getExtras() == null ? substitute.goodsId : substitute.getIntent().getExtras().getString("goodsId", substitute.goodsId);
  }
}
