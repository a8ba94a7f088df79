/*
 * Copies the "invitationCode" string extra from an InviteFriendsSecondActivity's launch intent
 * into its invitationCode field, keeping the existing value when the intent carries no extras or
 * no such key; the activity's ARouter inject call runs it.
 */
package com.sellalio.fuwan.ui.sharerewards;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InviteFriendsSecondActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InviteFriendsSecondActivity substitute = (InviteFriendsSecondActivity)target;
    substitute.invitationCode = substitute.getIntent().getExtras() == null ? substitute.invitationCode : substitute.getIntent().getExtras().getString("invitationCode", substitute.invitationCode);
  }
}
