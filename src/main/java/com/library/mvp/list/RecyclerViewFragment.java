/*
 * A list screen on a RecyclerView inside a SwipeRefreshLayout. It inflates a fixed layout, wires
 * the layout manager, adapter and both state handlers in onViewCreated, and creates a
 * ListDataPresenter around itself. Scrolling drives paging: the last item shown while hasMore asks
 * for the next page, and the first item shown while scrolling up asks for the previous one.
 * Presenter results come back through setDataLoading, setError, setRefresh, setFootShowEnd and
 * onLoadDataFinish. These choose page or footer state from the adapter's item count.
 * onLoadDataFinish also updates mCurrentPage and hasMore, which the scroll listener reads.
 */
package com.library.mvp.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.mvp.list.data.DataResponse;
import com.library.mvp.list.data.DataSource;

/**
 * <p>
 * 列表View基类，实现了列表通用的View封装。
 * </p>
 */
public abstract class RecyclerViewFragment<T> extends BaseListFragment<T> {
    protected RecyclerView listview;
    protected RecyclerView.LayoutManager mLinearLayoutManager;
    protected RecyclerView.Adapter mAdapter;
    /**
     * Not assigned in this class; onDestroy removes it only when a subclass has set it.
     */
    protected RecyclerView.ItemDecoration itemDecoration;

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater,
                                    @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout root's own XML layout params are not resolved
        // against the container.
        return inflater.inflate(R.layout.listmvp_simple_recyclerview, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: listview must be assigned before createFootStateView, which inflates the
        // footer against it. The presenter is not created here; BaseFragment starts it later, in
        // onResume or on a visibility hint.
        refreshLayout = findRefreshLayout(view);
        listview = findRecyclerView(view);
        mLinearLayoutManager = createLayoutManager();
        listview.setLayoutManager(mLinearLayoutManager);
        mAdapter = createAdapter();
        listview.setAdapter(mAdapter);
        // The page handler wraps the empty_view found in the layout, using BaseListFragment's
        // default unless overridden.
        mStateHandler = createStateHandler(findStateView(view));
        mFootStateView = createFootStateView(view);
        mFootStateHandler = createFootStateHandler(mFootStateView);

        setScrollListener();
    }

    @Override
    public void onDestroy() {
        // super runs first and destroys the presenter. Removing the listener is skipped when the
        // view was never created and listview stayed null.
        super.onDestroy();
        if(itemDecoration != null) {
            listview.removeItemDecoration(itemDecoration);
            itemDecoration = null;
        }

        if(onScrollListener!=null && listview!=null) {
            listview.removeOnScrollListener(onScrollListener);
        }
    }

    protected void setScrollListener() {
        listview.addOnScrollListener(onScrollListener);
    }

    /**
     * Kept in a field so the same instance can be added in setScrollListener and removed in
     * onDestroy.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A dy of 0 also takes this branch, which covers callbacks after a layout pass.
            // Example: with 20 adapter items, position 19 visible and hasMore true, loadNextData
            // runs; the presenter drops it while a load is running.
            if (dy >= 0) { // 向上滑动
                if (LinearLayoutManager.class.isInstance(recyclerView.getLayoutManager())) {
                    int lastVisibleItem = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findLastVisibleItemPosition();
                    if (hasMore && lastVisibleItem == (recyclerView.getAdapter().getItemCount() - 1)) {
                        // 继续加载下一请求的数据
                        ((ListContract.Presenter) mPresenter).loadNextData();
                    }
                }
            } else { // 向下滑动，到达顶部时加载之前的数据
                LinearLayoutManager layoutmanager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Scrolling up with position 0 visible asks for the previous page; a null
                // generateTopRequest makes that a no-op.
                if (layoutmanager.findFirstVisibleItemPosition() == 0) {
                    ((ListContract.Presenter) mPresenter).loadPrevious();
                }
            }
        }
    };

    /**
     * 生成当前View的Presenter类，驱动UI显示和数据加载处理。
     * @param dataSource 当前View的数据请求处理DataSource类
     * @return 当前View的Presenter类
     */
    @Override
    protected BasePresenter createPresenter(DataSource dataSource) {
        // Passes this fragment as the delegate, so every presenter callback lands on the methods
        // below.
        return new ListDataPresenter(dataSource, this);
    }

    /**
     * <p>
     * 生成当前列表View对应的列表对应的Adapter类，由于适配器对于业务的独特性
     * 该方法，必须复写实现。再具体实现中需要根据业务情况创建出对应的Adapter实现类
     * </p>
     */
    protected abstract RecyclerView.Adapter createAdapter();


    @Override
    protected View createFootStateView(View view) {
        // The parent is used only for layout params and is not attached (false); setFootStateView
        // attaches it later.
        return LayoutInflater.from(mContext).inflate(
                R.layout.listmvp_footer_view, listview, false);
    }


    @Override
    public int getDataCount() {
        // Counts whatever the adapter reports, returning 0 before the adapter exists.
        int dataCount = 0;
        if (mAdapter != null) {
            dataCount = mAdapter.getItemCount();
        }
        return dataCount;
    }

    /**
     * 处理数据加载结束，数据请求相关的数据处理情况
     *
     * @param dataResponse 加载请求的结果数据封装
     */
    @Override
    public void onLoadDataFinish(DataResponse dataResponse) {
        if (dataResponse.isSuccess()) {
            // Only successes update the page and hasMore, so a failed load leaves paging where it
            // was.
            mCurrentPage = dataResponse.getCurrPage();
            hasMore = dataResponse.hasMore();
            // The presenter has already called setFootShowEnd when no pages remain; this call
            // re-attaches the footer when more pages exist.
            if (hasMore) {
                setFootStateView(mFootStateView);
            }
        }
    }


    @Override
    protected View findStateView(View rootView) {
        return rootView.findViewById(R.id.empty_view);
    }

    /**
     * 当前数据处于初始化加载中/刷新数据加载中的回调处理，已有数据时在列表底部显示loading，否则显示页面loading
     */
    @Override
    public void setDataLoading(boolean loading) {
        // Example: the first load with 0 rows shows page loading, and a next-page load with 20
        // rows shows footer loading. Stopping only hides the page handler and does not reset the
        // footer handler.
        if (loading) {
            if (getDataCount() > 0) { // Footer View 显示
                if (mFootStateHandler != null) {
                    mFootStateHandler.setLoading();
                }
            } else { // 显示
                if (mStateHandler != null) {
                    mStateHandler.setLoading();
                }
            }
        } else {
            if (mStateHandler != null) {
                mStateHandler.hide();
            }
        }
    }

    /**
     * <p>
     * 当当前List页面存在错误(一般是网络错误等)需要显示的时候回调到当前方法。
     * 在具体回调中可以对应显示一个错误图标或者页面异常提示文字
     * </p>
     *
     * @param dataResponse 返回到当前View的网络请求产生的错误信息封装类
     */
    @Override
    public void setError(DataResponse dataResponse) {
        // Uses the same split as loading: when rows exist, the error goes to the footer so the
        // rows stay visible.
        if (getDataCount() > 0) {
            if (mFootStateHandler != null) {
                mFootStateHandler.setError(dataResponse.getCode(), dataResponse.getMsg());
            }
        } else { // 需要显示空页面
            if (mStateHandler != null) {
                mStateHandler.setError(dataResponse.getCode(), dataResponse.getMsg());
            }
        }
    }

    /**
     * 设置当前列表View的刷新状态
     *
     * @param refresh 当前列表View是否是刷新状态
     */
    @Override
    public void setRefresh(boolean refresh) {
        // isInstance is false for null, so this is a no-op before the layout is found or for other
        // layout types.
        if (SwipeRefreshLayout.class.isInstance(refreshLayout)) {
            ((SwipeRefreshLayout) refreshLayout).setRefreshing(refresh);
        }
    }

    /**
     * <p>
     * 当列表有无更多的内容需要加载，且滚动列表底部到的时候需要设置隐藏掉加载中样式
     * 需要复写该方法，隐藏当前正在加载中的底部loading样式
     * </p>
     */
    @Override
    public void setFootShowEnd() {
        removeFootStateView(mFootStateView);
    }

    @Override
    protected ViewGroup findRefreshLayout(View rootView) {
        SwipeRefreshLayout parentView = rootView.findViewById(R.id.swiperefreshlayout);
        // The swipe gesture is disabled here, so pull-to-refresh stays off unless a subclass
        // enables it; setRefresh(false) still stops any spinner.
        parentView.setEnabled(false);
        return parentView;
    }

    protected RecyclerView findRecyclerView(View rootView) {
        return rootView.findViewById(R.id.recyclerview);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // The scroll listener reads positions through LinearLayoutManager, so this default enables
        // paging in both directions.
        return new LinearLayoutManager(mContext);
    }
 }
