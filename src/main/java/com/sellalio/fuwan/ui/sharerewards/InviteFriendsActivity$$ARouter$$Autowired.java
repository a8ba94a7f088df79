/*
 * Copies the "tupian" string extra from an InviteFriendsActivity's launch intent into its tupian
 * field, keeping the current value when the intent has no extras or no such key; the activity's
 * ARouter inject call runs it.
 */
package com.sellalio.fuwan.ui.sharerewards;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InviteFriendsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InviteFriendsActivity substitute = (InviteFriendsActivity)target;
    substitute.tupian = substitute.getIntent().getExtras() == null ? substitute.tupian : substitute.getIntent().getExtras().getString("tupian", substitute.tupian);
  }
}
