package com.library.mvp.list;

import com.library.mvp.list.data.DataResponse;
import com.library.mvp.list.data.request.DataRequest;

import java.util.List;

/**
 * <p>
 * 列表View与Presenter MVP接口类定义
 * </p>
 */
public interface ListContract {

    /**
     * Paging entry points. ListDataPresenter silently ignores each one when the view returns a
     * null request or a load is already running.
     */
    interface Presenter extends BasePresenter {
        /**
         * 驱动重新刷新或者加载最新的数据
         */
        void refresh();

        /**
         * 驱动后台加载上一页的数据
         */
        void loadPrevious();

        /**
         * 驱动后台加载下一页的数据
         */
        void loadNextData();
    }


    /**
     * In ListDataPresenter the calls after a load come in this order. It first calls
     * setDataLoading(false). On success it then calls setEmptyView and onLoadEmpty, or else
     * setData or addData, and setFootShowEnd if nothing more remains. On failure it calls
     * setError. In every case it ends with setRefresh(false) and onLoadDataFinish. Before a load
     * it calls hideError, setEmptyView(false) and setDataLoading(true), unless the presenter
     * intercepts that step. getDataCount is read during these calls to choose between page-level and
     * footer-level state, so it must reflect the current list at that moment.
     */
    interface ViewDelegate<T> extends BaseView {
        /**
         * <p>
         * 具体实现中如果列表View支持下拉刷新，则在具体下滑刷新时调用该方法
         * 获取实际的真正列表数据刷新任务请求的DataRequest信息，并驱动当前数据加载
         * </p>
         *
         * @return 当前列表下滑刷新数据时的网络请求信息，如果为null则表示不支持下拉刷新
         */
        DataRequest generateRefreshRequest();

        /**
         * <p>
         * 驱动后台加载下一页的数据
         * 具体实现中如果列表View支持上拉加载时（分页），则在具体上拉刷新时调用该方法
         * 获取实际的真正上拉加载下一页数据刷新任务请求的DataRequest信息，并驱动当前数据加载
         * 该回调发生时表示在当前列表中列表滚动到列表底部
         * </p>
         *
         * @return 当前列表上拉加载更多数据时的网络请求信息，如果为null则表示不支持上拉加载更多
         */
        DataRequest generateMoreRequest();

        /**
         * <p>
         * 驱动后台加载上一页的数据
         * 具体实现中如果列表View支持下拉加载时（分页），则在具体下拉刷新时调用该方法
         * 获取实际的真正下拉加载数据刷新任务请求的DataRequest信息，并驱动当前数据加载
         * 该回调发生时表示在当前列表中列表滚动到列表顶部
         * </p>
         *
         * @return 当前列表下拉加载更多数据时的网络请求信息，如果为null则表示不支持下拉加载更多
         */
        DataRequest generateTopRequest();

        /**
         * 数据加载失败时触发
         *
         * @param response 错误的响应相关信息
         */
        void setError(DataResponse response);

        /**
         * 数据加载请求结束且数据为空时回调
         *
         * @param dataResponse 此次数据加载的数据请求封装类
         */
        void onLoadEmpty(final DataResponse dataResponse);

        /**
         * 当前数据是否为空
         * <p>
         * 一般情况为当前请求数据为空且之前已加载的数据也是空的时候，为空。
         * 注：有可能出现此次请求为刷新请求，返回的数据为空，但是原有数据非空的情况，此时当前界面为非空。
         *
         * @param isEmpty 当前是否为空
         */
        void setEmptyView(boolean isEmpty);

        /**
         * 在当前加载完数据之后，可以把此次加载得到的数据完整回调
         *
         * @param dataResponse 此次数据加载的数据请求封装类
         */
        void onLoadDataFinish(DataResponse dataResponse);

        /**
         * <p>
         * 驱动列表View隐藏异常提示显示，一般在数据请求加载过程中调用
         * </p>
         */
        void hideError();

        /**
         * <p>
         * 获取当前ViewDelegate中的数据的条数
         * </p>
         */
        int getDataCount();
        /**
         * <p>
         * 驱动列表View显示加载loading提示，一般在数据请求加载过程中调用
         * </p>
         */
        void setDataLoading(boolean isLoading);

        /**
         * <p>
         * 当前数据、已加载/加载失败等发生变化时进行设置列表的刷新控制
         * </p>
         */
        void setRefresh(boolean isRefresh);

        /**
         * <p>
         * 当列表有无更多的内容需要加载，且滚动列表底部到的时候需要设置隐藏掉加载中样式
         * 需要复写该方法，隐藏当前正在加载中的底部loading样式
         * </p>
         */
        void setFootShowEnd();


        /**
         * <p>
         * 当前列表接收到加载的最新数据需要驱动当前列表对当前data进行设置时调用
         * @param data   当前需要设置的列表数据
         * @param hasMore  当前列表是否还有更多数据
         * </p>
         */
        void setData(List<T> data, boolean hasMore);

        /**
         * <p>
         * 删除列表指定位置的数据
         * @param index 删除的位置
         * </p>
         */
        void deleteItem(int index);

        /**
         * BaseListFragment leaves this as a no-op, so a subclass must override it for the call to
         * have any effect.
         */
        void deleteData(List<T> data);

        /**
         * <p>
         * 当前列表接收到加载的最新数据需要驱动当前列表对当前data进行追加加载操作时调用
         * @param data 新加载的数据
         * @param hasMore 当前列表是否还有更多数据
         * </p>
         */
        void addData(List<T> data, boolean hasMore);

        /**
         * 往列表指定位置插入一个数据
         *
         * @param index 插入的位置
         * @param item  插入的数据
         */
        void addItem(int index, T item);
    }
}
