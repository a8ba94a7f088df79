/*
 * Fills ExclusivePostersActivity.poster from the "poster" string extra of its launching intent
 * when ARouter.getInstance().inject is called on the activity.
 */
package com.sellalio.fuwan.ui.sharerewards;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExclusivePostersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExclusivePostersActivity substitute = (ExclusivePostersActivity)target;
    // With no extras, or no such key, poster keeps its current value instead of becoming null.
    substitute.poster = substitute.getIntent().getExtras() == null ? substitute.poster : substitute.getIntent().getExtras().getString("poster", substitute.poster);
  }
}
