/*
 * Copies the "id", "allintegral" and "allprice" extras into PaymentMethodActivity during ARouter
 * injection.
 */
package com.sellalio.fuwan.ui.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PaymentMethodActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaymentMethodActivity substitute = (PaymentMethodActivity)target;
    // A missing "id" keeps the field's current value, which is 0 on a fresh activity.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    // The two amount strings stay as they were, null on a fresh activity, when the intent has no
    // extras or lacks the key.
    substitute.allintegral = substitute.getIntent().getExtras() == null ? substitute.allintegral : substitute.getIntent().getExtras().getString("allintegral", substitute.allintegral);
    substitute.allprice = substitute.getIntent().getExtras() == null ? substitute.allprice : substitute.getIntent().getExtras().getString("allprice", substitute.allprice);
  }
}
