package com.sellalio.common.base;

/**
 * Marker for presenters that the base screens create for their view.
 */
public interface IBasePresenter {
}
