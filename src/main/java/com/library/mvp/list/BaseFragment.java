/*
 * Starts the MVP chain for a fragment once. At the first suitable moment it builds a DataParser,
 * passes it to createDataSource, passes that to createPresenter, and hands the result to
 * setPresenter, which starts it only once. That moment is onResume for an ordinary fragment. For a
 * page whose container is a ViewPager, it is the first visible state that has a view. After the
 * start, onResume, onPause and visibility hints only forward visibility to the presenter.
 * onDestroy destroys the presenter and clears the started flag.
 */
package com.library.mvp.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.mvp.list.data.DataParser;
import com.library.mvp.list.data.DataSource;

/**
 * <p>
 * 基础Fragment类，封装了Mvp模型相关的初始化驱动操作，并提供了虚拟化的生成子View方法。
 * </p>
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 表示当前Presenter是否已启动
     */
    protected boolean isStarted = false;
    /**
     * Set to true in onDestroy and never reset here; BaseListFragment reports it through
     * isDestroy().
     */
    protected boolean isDestroy = false;
    /**
     * 当前View是否可见,在ViewPager + Fragment的情况下需要使用
     */
    protected boolean isUserVisible = false;
    /**
     * 标识当前Fragment是否为ViewPager的子页面
     */
    protected boolean isViewPagerChild = false;
    /**
     * 业务Mvp中的Presenter接口
     */
    protected BasePresenter mPresenter;

    /**
     * Captured in onCreate, so it is null before that call; subclasses use it for inflating and
     * reading resources.
     */
    protected Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The ViewPager check is made before delegating. onResume reads this flag to decide
        // whether to start at once or wait for a visibility hint. Subclasses supply content
        // through onCreateContentView because this method is final.
        isViewPagerChild = ViewPager.class.isInstance(container);
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    /**
     * 生成当前Fragment的实际显示的View内容，与正常方法一致
     * @param inflater Fragment Inflater
     * @param container Fragment parent ViewGroup
     * @param savedInstanceState savedInstanceState
     * @return 当前Fragment显示的View
     */
    protected abstract View onCreateContentView(LayoutInflater inflater,
                                                @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);


    @Override
    public void onResume() {
        super.onResume();
        // Only the first qualifying resume builds the chain. Example: a standalone fragment starts
        // here on its first resume. A ViewPager page that is not yet visible does nothing until
        // setUserVisibleHint(true) arrives.
        if(!isStarted) {
            if(!isViewPagerChild) {
                // 如果不是ViewPager中的子Fragment则在Resume的时候就开始驱动加载
                setPresenter(createPresenter(createDataSource(createDataParser())));
            }else if(isUserVisible) {
                // 如果当前是可见状态，如果存在ViewPager中，则驱动初始化加载
                setPresenter(createPresenter(createDataSource(createDataParser())));
            }
        }else{
            // The hint check keeps a ViewPager page that is resumed off screen from being marked
            // visible.
            if(mPresenter!=null && getUserVisibleHint()) {
                mPresenter.setUserVisible(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always marks the presenter invisible; the started branch of onResume marks it
        // visible again.
        if(mPresenter!=null) {
            mPresenter.setUserVisible(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
        if(isVisibleToUser) {
            // 可见了
            if(isStarted) {
                if(mPresenter!=null) {
                    mPresenter.setUserVisible(true);
                }
            }else if(getView()!=null) {
                setPresenter(createPresenter(createDataSource(createDataParser())));
            }
        }else{
            // 不可见了
            if(isStarted && mPresenter!=null) {
                mPresenter.setUserVisible(false);
            }
        }
    }

    /**
     * 加载数据，并驱动Mvp开始运行
     */
    public void setPresenter(BasePresenter presenter) {
        // isStarted turns true even when presenter is null, so a null from createPresenter is not
        // retried and later calls are ignored.
        if(!isStarted) {
            isStarted = true;
            if(presenter!=null) {
                this.mPresenter = presenter;
                this.mPresenter.start();
            }
        }
    }

    /**
     * 生成当前View的数据请求处理DataSource类，用于和具体的网络请求驱动Presenter对接。
     * @param dataParser 数据解析器
     * @return 当前View的数据请求处理DataSource类
     */
    protected abstract DataSource createDataSource(DataParser dataParser);

    /**
     * 生成当前View的Presenter类，驱动UI显示和数据加载处理。
     * @param dataSource 当前View的数据请求处理DataSource类
     * @return 生成当前View的Presenter类
     */
    protected abstract BasePresenter createPresenter(DataSource dataSource);

    /**
     * 生成当前View的网络请求数据解析类
     * @return 网络请求数据解析类
     */
    protected abstract DataParser createDataParser();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing isStarted after destroy lets setPresenter run again on this instance;
        // mPresenter still holds the destroyed presenter until then.
        isDestroy = true;
        if(mPresenter!=null) {
            mPresenter.destroy();
        }
        isStarted = false;
    }
}
