package com.library.mvp.list;

/**
 * <p>
 * MVP架构Presenter基接口，定义了MVP架构中的定义接口
 * </p>
 */
public interface BasePresenter {
    /**
     * <p>
     *  开始驱动当前UI接口的Presenter
     * </p>
     */
    void start();

    /**
     * <p>
     * 由于网络等因素导致数据加载失败后，模块可以这个方法进行重试
     * </p>
     */
    void retryLoadFaild();

    /**
     * Called with false on pause and when hidden, and with true on resume or when shown again, but
     * only once the presenter has started.
     */
    void setUserVisible(boolean isVisible);

    /**
     * <p>
     * 销毁当前数据处理任务，并中断View显示
     * 该方法必须在Activity/Fragment销毁时调用
     * </p>
     */
    void destroy();
}
