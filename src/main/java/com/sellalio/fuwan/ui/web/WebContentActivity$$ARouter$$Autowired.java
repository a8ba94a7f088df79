/*
 * Copies five string extras into WebContentActivity's same-named fields when ARouter.inject runs
 * on it: jumpLink, title, contentTitle, content and date. Each field is handled on its own: with
 * no extras bundle, or with its key missing, it keeps its current value, null unless set earlier.
 * The bundle null check comes before each getString, which would otherwise be called on null.
 */
package com.sellalio.fuwan.ui.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebContentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebContentActivity substitute = (WebContentActivity)target;
    substitute.jumpLink = substitute.getIntent().getExtras() == null ? substitute.jumpLink : substitute.getIntent().getExtras().getString("jumpLink", substitute.jumpLink);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.contentTitle = substitute.getIntent().getExtras() == null ? substitute.contentTitle : substitute.getIntent().getExtras().getString("contentTitle", substitute.contentTitle);
    substitute.content = substitute.getIntent().getExtras() == null ? substitute.content : substitute.getIntent().getExtras().getString("content", substitute.content);
    substitute.date = substitute.getIntent().getExtras() == null ? substitute.date : substitute.getIntent().getExtras().getString("date", substitute.date);
  }
}
