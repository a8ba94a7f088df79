package com.sellalio.fuwan.widget.banner.holder;

/**
 * Gives the holder for each banner page that is built.
 */
public interface MZHolderCreator<T> {

    MZViewHolder<T> createViewHolder();
}
