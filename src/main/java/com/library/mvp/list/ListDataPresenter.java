/*
 * Turns refresh, previous-page, next-page and retry into DataRequests obtained from the view
 * delegate, and hands them to the DataSource with one shared callback. The callback's pre-load
 * step prepares the view unless interceptionOnPreLoad returns true. Its finish step routes the
 * DataResponse into set, append, empty, end-of-list or error calls, then ends the refresh spinner.
 * lastRequest keeps a failed request so it can be retried. mRequestDataTag lets an untagged
 * request reuse the previous tag, so refresh can cancel it.
 */
package com.library.mvp.list;

import com.library.mvp.list.data.DataResponse;
import com.library.mvp.list.data.DataSource;
import com.library.mvp.list.data.request.DataRequest;

/**
 * <p>
 * List列表View对应的数据加载处理类。
 * </p>
 */
public class ListDataPresenter implements ListContract.Presenter {
    /**
     * 与当前Presenter对应的实际View的Delegate，
     * 框架中的回调均来之对应的Delegate
     */
    protected final ListContract.ViewDelegate mView;

    /**
     * 真实用于处理数据加载的DataSource引用
     */
    protected final DataSource mDataSource;

    /**
     * 列表数据请求的最后一次对应的DataRequest信息，用于加载失败后重试
     */
    protected DataRequest lastRequest;

    /**
     * 列表请求数据线程对应的Tag，在当前View需要销毁的时候可以关闭当前View请求对应的Tag任务
     */
    protected Object mRequestDataTag;

    /**
     * 当前View是否被销毁了
     */
    protected boolean isDestroy = false;
    /**
     * Starts true and is written only by setUserVisible, which BaseFragment calls on resume, pause
     * and visibility hints.
     */
    protected boolean isVisible = true;

    public ListDataPresenter(final DataSource dataSource, final ListContract.ViewDelegate listViewDelegate) {
        this.mDataSource = dataSource;
        this.mView = listViewDelegate;
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void refresh() {
        // The in-flight load is cancelled by its stored tag because loadData returns early while
        // isLoadData is true. Without a stored tag, nothing is cancelled.
        if (mDataSource.isLoadData()) {
            if (mRequestDataTag != null) {
                mDataSource.cancelLoadData(mRequestDataTag);
            }
        }
        loadData(mView.generateRefreshRequest());
    }

    @Override
    public void loadPrevious() {
        // A null request from the delegate means the direction is not supported, and loadData
        // drops it.
        loadData(mView.generateTopRequest());
    }


    @Override
    public void loadNextData() {
        loadData(mView.generateMoreRequest());
    }


    @Override
    public void retryLoadFaild() {
        // lastRequest is cleared on success, so retry replays only a request that did not succeed;
        // when it is null, nothing happens.
        if (lastRequest != null) {
            loadData(lastRequest);
        }
    }

    @Override
    public void setUserVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public void destroy() {
        // Only sets the flag; no call reaches the data source here.
        isDestroy = true;
    }

    protected void loadData(final DataRequest dataRequest) {
        if (dataRequest == null) { // 如果当前View无法支持该类型生成请求对应的DataRequest则不加载数据
            return;
        }

        if (mDataSource.isLoadData()) { // 正在加载中则不再发起请求
            return;
        }

        // Replaced only when not equal, so an equal request keeps the earlier instance as the
        // retry target.
        if (!dataRequest.equals(lastRequest)) {
            this.lastRequest = dataRequest;
        }

        // Example: the first request carries tag A. A later request built without a tag gets A, so
        // cancelLoadData(A) in refresh also reaches it. A request with its own tag B replaces the
        // stored tag.
        if (dataRequest.getTag() == null && this.mRequestDataTag != null) {
            dataRequest.setTag(mRequestDataTag);
        }
        this.mRequestDataTag = dataRequest.getTag();

        mDataSource.loadData(dataRequest, loadDataCallback);
    }

    /**
     * One instance is shared by every load; the DataSource calls onPreLoad before a load and
     * onLoadFinish after it.
     */
    protected DataSource.LoadDataCallback loadDataCallback = new DataSource.LoadDataCallback() {
        /**
         * 在开始执行当前数据加载之前回调
         */
        @Override
        public void onPreLoad() {
            preloadLoad();
        }

        /**
         * @param response 此次数据请求响应数据结果封装
         */
        @Override
        public void onLoadFinish(final DataResponse response) {
            postLoadFinish(response);
        }
    };

    /**
     * 拦截请求数据加载之前的默认操作。
     * 默认实现为在请求数据加载之前显示当前页面的loading提示
     *
     * @return true代表不需要显示，false代表显示
     */
    public boolean interceptionOnPreLoad() {
        // Subclasses return true to skip onPreloadLoad entirely for every load.
        return false;
    }

    /**
     * 开始执行加载数据钩子
     */
    protected void onPreloadLoad() {
        // Order: error hidden, empty page cleared, then loading shown. RecyclerViewFragment picks
        // page or footer loading from getDataCount.
        mView.hideError();
        mView.setEmptyView(false);
        mView.setDataLoading(true);
    }

    /**
     * Final, so the interception check always runs; subclasses customise through the two hooks
     * instead.
     */
    protected final void preloadLoad() {
        if (!interceptionOnPreLoad()) {
            onPreloadLoad();
        }
    }

    protected final void postLoadFinish(final DataResponse dataResponse) {
        // The loading ends first: setDataLoading(false) hides the whole state container, so the
        // empty view and the error shown below must come after it.
        mView.setDataLoading(false);
        if (dataResponse.isSuccess()) { // 加载成功了
            lastRequest = null;
            if (dataResponse.isEmpty()) { // 数据为空了，需要显示该提示
                // Example: a refresh returning nothing shows the empty page even with 20 rows
                // listed. A next-page load returning nothing while 20 rows exist only calls
                // onLoadEmpty.
                if (dataResponse.isRefresh() || mView.getDataCount() == 0) {
                    // 此次请求为刷新请求，且返回为空了，此处代表判定已无任何内容
                    // 或 已经没有已加载数据了
                    mView.setEmptyView(true);
                }
                mView.onLoadEmpty(dataResponse);
            } else { // 数据非空，则存储数据
                if (dataResponse.isRefresh()) {
                    // 当前数据是下拉刷新的，则把当前列表的数据直接重置为新请求的最新数据
                    mView.setData(dataResponse.getData(), dataResponse.hasMore()); // 设置列表数据
                } else {
                    // 当前数据是非下拉刷新的，接着之前的内容追加即可
                    mView.addData(dataResponse.getData(), dataResponse.hasMore()); // 设置列表数据
                }
            }
            // Runs for empty and non-empty successes alike, so an empty page still removes the
            // footer when hasMore is false.
            if (!dataResponse.hasMore()) {
                mView.setFootShowEnd();
            }
        } else { // 加载失败了
            // 处理失败数据响应情况
            mView.setError(dataResponse);
        }
        // Runs after both success and failure, so the refresh spinner always ends.
        mView.setRefresh(false); // 在数据加载完之后，隐藏当前View的刷新提示View
        // Comes last, after setData or addData, so the view reads page and hasMore once the rows
        // are updated.
        mView.onLoadDataFinish(dataResponse);// 回调数据请求结束相关的数据
    }
}
