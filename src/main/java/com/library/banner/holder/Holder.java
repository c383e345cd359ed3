/*
 * Contract for a page holder that builds its view, binds data by position when the page is shown,
 * exposes the built view, and cleans up on destroy.
 */
package com.library.banner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
	/**
	 * 创建View
	 */
	View createView(Context context);

	/**
	 * 当ViewPage切换到当前内容页时调用，你可以将数据和view 在这个方法中结合
	 */
	void UpdateUI(Context context, int position, T data);
	
	/**
	 * 获取创建的view
	 */
	View getView();
	
	/**
	 * 视图销毁的时候会调用，你可以在这里面执行一些清理操作
	 */
	void onDestroy(Context context);
}
