package com.library.mvp.list;

import android.content.Context;

/**
 * <p>
 * MVP架构View基接口，定义了MVP架构中的定义接口
 * </p>
 */
public interface BaseView {
    /**
     * <p>
     * 设置当前View的Presenter Delegate，
     * 框架会在页面显示前调用
     * </p>
     *
     * @param presenter 当前View的Presenter
     */
    void setPresenter(BasePresenter presenter);

    /**
     * <p>
     * 当前View是否已销毁
     * </p>
     * */
    boolean isDestroy();

    /**
     * <p>
     * 当前View对应的Context上下文
     * 方便当前Presenter进行一些内部数据处理
     * </p>
     *
     * @return 当前View对应的Context上下文
     */
    Context getViewContext();
    /**
     * <p>
     * 当该View界面需要显示数据加载等待提示View的时候
     * 调用该方法。
     * </p>
     */
    void showWaitLoading(int action, String message);

    /**
     * <p>
     * 当该View界面需要关闭显示数据加载等待提示View的时候
     * 调用该方法。
     * </p>
     */
    void hideWaitLoading(int action, String message);
}
