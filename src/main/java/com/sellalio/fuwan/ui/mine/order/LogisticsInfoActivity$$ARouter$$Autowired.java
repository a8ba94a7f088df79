/*
 * Copies four string extras of the starting Intent into the matching fields of a
 * LogisticsInfoActivity when ARouter injects it. A field keeps its current value when the Intent
 * has no extras bundle or lacks that key, so a fresh activity keeps null there.
 */
package com.sellalio.fuwan.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogisticsInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogisticsInfoActivity substitute = (LogisticsInfoActivity)target;
    // The extras bundle is checked for null before getString runs. getString returns the field's
    // own value as its default when the "ordersn" key is absent.
    substitute.ordersn = substitute.getIntent().getExtras() == null ? substitute.ordersn : substitute.getIntent().getExtras().getString("ordersn", substitute.ordersn);
    substitute.expressNo = substitute.getIntent().getExtras() == null ? substitute.expressNo : substitute.getIntent().getExtras().getString("expressNo", substitute.expressNo);
    substitute.expressCode = substitute.getIntent().getExtras() == null ? substitute.expressCode : substitute.getIntent().getExtras().getString("expressCode", substitute.expressCode);
    substitute.express = substitute.getIntent().getExtras() == null ? substitute.express : substitute.getIntent().getExtras().getString("express", substitute.express);
  }
}
