/*
 * Partial list ViewDelegate built on BaseFragment. It holds the refresh layout, paging fields and
 * two StateHandlers, one for the page and one for the footer. It toggles the page handler for
 * empty and error states. It also builds the default page handler, whose retry click calls the
 * presenter's retryLoadFaild. The item edit methods and wait-loading hooks here have empty bodies.
 * Abstract methods supply the views the handlers wrap and attach or remove the footer view.
 */
package com.library.mvp.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.library.mvp.list.data.DataResponse;
import com.library.mvp.list.state.SampleEmptyHandler;
import com.library.mvp.list.state.StateHandler;

import java.util.List;

/**
 * <p>
 * 通用列表View基类，实现了列表通用的View封装。
 * 如果真实显示使用的列表为自定义封装的，则可以继承该类，实现list相关的setData和addData。
 * </p>
 */
public abstract class BaseListFragment<T> extends BaseFragment implements ListContract.ViewDelegate<T> {
    /**
     * 当前列表View的下拉刷新布局
     */
    protected ViewGroup refreshLayout;
    /**
     * 是否还有更多数据
     */
    protected boolean hasMore = false;
    /**
     * 当前列表数据的最新页码
     */
    protected int mCurrentPage = 0;
    /**
     * 当前列表View的空数据/网络错误等状态视图的Holder
     */
    protected StateHandler mStateHandler;
    /**
     * 当前列表底部上拉加载的状态视图
     */
    protected View mFootStateView;
    /**
     * 当前列表底部上拉加载的状态Holder
     */
    protected StateHandler mFootStateHandler;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isDestroy() {
        // True only after BaseFragment.onDestroy has run.
        return isDestroy;
    }

    @Override
    public Context getViewContext() {
        // Null until BaseFragment.onCreate has run.
        return mContext;
    }

    /**
     * Empty body, so removing rows has no effect unless a subclass overrides this method,
     * deleteData or addItem.
     */
    @Override
    public void deleteItem(int position) {

    }

    @Override
    public void deleteData(List<T> data) {

    }

    /**
     * 往列表指定位置插入一个数据
     *
     * @param index 插入的位置
     * @param item  插入的数据
     */
    @Override
    public void addItem(int index, T item) {

    }

    /**
     * 当前数据是否为空，该方法需要实现，用于展示或者隐藏默认的空页面
     *
     * @param isEmpty 当前数据是否为空,true 代表为空
     */
    @Override
    public void setEmptyView(boolean isEmpty) {
        // Both branches skip silently while mStateHandler is null, that is, before a subclass
        // assigns it (RecyclerViewFragment does so in onViewCreated). ListDataPresenter passes
        // false before each load. It passes true when a refresh comes back empty or when no rows
        // are shown.
        if (isEmpty) {
            if (mStateHandler != null) {
                mStateHandler.emptyData("");
            }
        } else {
            if (mStateHandler != null) {
                mStateHandler.hide();
            }
        }
    }

    @Override
    public void showWaitLoading(int action, String message) {

    }

    @Override
    public void hideWaitLoading(int action, String message) {

    }

    /**
     * 当前数据加载完为空时的处理
     *
     * @param dataResponse 该次加载请求响应的数据封装类
     */
    @Override
    public void onLoadEmpty(final DataResponse dataResponse) {

    }

    /**
     * <p>
     * 隐藏当前列表的错误状态视图
     * </p>
     */
    @Override
    public void hideError() {
        // Uses the same hide call as setEmptyView(false), so clearing an error also clears an
        // empty page.
        if (mStateHandler != null) {
            mStateHandler.hide();
        }
    }

    protected StateHandler createStateHandler(View view) {
        // Both messages are read from mContext resources only when the handler asks for them, so
        // mContext must be set by then.
        return new SampleEmptyHandler(view,
                createRetryLoadClick()) {
            @Override
            protected String onCreateEmptyMsg() {
                return mContext.getResources().getString(R.string.listmvp_msg_empty_data);
            }

            @Override
            protected String onCreateDefErrMsg() {
                return mContext.getResources().getString(R.string.listmvp_error_net);
            }
        };
    }

    /**
     * mPresenter is read at click time, so this listener works even though it is created before
     * the presenter. A click before the start is ignored.
     */
    protected View.OnClickListener retryLoadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPresenter != null) {
                mPresenter.retryLoadFaild();
            }
        }
    };

    /**
     * <p>
     * 生成错误页面点击重新加载点击事件
     * 注意：非必要请勿复写
     * </p>
     *
     * @return 错误页面点击重新加载点击事件
     */
    protected View.OnClickListener createRetryLoadClick() {
        // Returns the shared field, so every handler built by createStateHandler uses the same
        // listener.
        return retryLoadClickListener;
    }

    /**
     * <p>
     * 生成列表底部加载底部的布局View。
     * 注：具体View外观可根据业务视觉规范另行决定。
     * </P>
     */
    protected abstract View createFootStateView(View view);

    /**
     * <p>
     * 查找当前View内部的下拉刷新布局。
     * </P>
     */
    protected abstract ViewGroup findRefreshLayout(View view);

    /**
     * 查找当前View内部空页面的占位符View判断。
     * 该View将用于展示空显示页面占位符
     *
     * @param rootView 展示view的根View
     * @return 返回空显示页面占位符的Contain View
     */
    protected abstract View findStateView(View rootView);

    /**
     * RecyclerViewFragment passes it the footer view returned by createFootStateView.
     */
    protected abstract StateHandler createFootStateHandler(View view);

    /**
     * <p>
     * 将查找到的列表底部展示的加载loading的布局View显示到界面
     * </P>
     */
    protected abstract void setFootStateView(View view);

    /**
     * <p>
     * 将列表底部展示的加载loading的布局View从界面中删除对象
     * </P>
     */
    protected abstract void removeFootStateView(View view);

}
