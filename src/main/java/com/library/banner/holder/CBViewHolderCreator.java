/*
 * Contract for a factory that returns a new holder on each createHolder call.
 */
package com.library.banner.holder;

public interface CBViewHolderCreator<Holder> {
    /**
     * 创建ViewHolder
     */
    Holder createHolder();
}
