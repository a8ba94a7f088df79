package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

/**
 * The pick-up orders screen; its presenter asks nothing of it.
 */
public interface IActPickUpOrderView extends IBaseView {
}
