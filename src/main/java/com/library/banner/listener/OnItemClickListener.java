/*
 * Callback that receives the position of the clicked item.
 */
package com.library.banner.listener;

/**
 * 点击事件
 */
public interface OnItemClickListener {
  void onItemClick(int position);
}
