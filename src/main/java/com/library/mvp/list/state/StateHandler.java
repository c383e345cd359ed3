/*
 * Base for the loading, empty and error state views. It owns the container view and a table from
 * integer codes to messages. The constructor fills that table with the default empty and error
 * texts from the subclass hooks, and subclasses read it when they show a state. hide() and the
 * background setters act on the container alone.
 */
package com.library.mvp.list.state;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

/**
 * Description: 通用空View， 加载View， 错误View处理类
 */

public abstract class StateHandler {
    /**
     * These codes are the keys in messageArray for the default error text and the empty text.
     */
    protected final int DEF_ERR_CODE = -1; //默认错误
    protected final int DEF_EMPTY_CODE = -2; //空数据

    protected String mDefErrMsg;
    protected String mDefEmptyMsg;

    /**
     * 异常代码-描述表
     */
    protected SparseArray<String> messageArray;

    /**
     * 外面容器View
     */
    protected View viewContainer;

    /**
     * Calls the abstract hooks during construction, so a subclass's overrides run before its own
     * field initializers and must not rely on them.
     */
    public StateHandler(View viewContainer) {
        this.viewContainer = viewContainer;
        messageArray = new SparseArray<>();

        registMessage(DEF_EMPTY_CODE, onCreateEmptyMsg());
        registMessage(DEF_ERR_CODE, onCreateDefErrMsg());
    }

    public View getStateView() {
        return viewContainer;
    }

    /**
     * Null-safe, and it changes only the container. Each child keeps its visibility, so the next
     * set method shows the right child again.
     */
    public void hide() {
        if (viewContainer != null && viewContainer.getVisibility() != View.GONE) {
            viewContainer.setVisibility(View.GONE);
        }
    }

    public void setBackgroundResource(int resid) {
        if (viewContainer != null) {
            viewContainer.setBackgroundResource(resid);
        }
    }

    public void setBackgroundColor(int color){
        if (viewContainer != null) {
            viewContainer.setBackgroundColor(color);
        }
    }

    protected abstract String onCreateEmptyMsg();

    protected abstract String onCreateDefErrMsg();

    /**
     * A null or empty argument becomes "", which registMessage ignores, so the message already
     * registered stays in place.
     */
    protected void registEmptyMsg(String emptyMsg){
        registMessage(DEF_EMPTY_CODE, TextUtils.isEmpty(emptyMsg) ? "" : emptyMsg);
    }

    /**
     * 注册异常码-描述表
     */
    public final void registMessage(int code, String msg) {
        // Ignores empty messages, so they never replace an earlier one. A non-empty message for an
        // existing code overwrites it.
        if (TextUtils.isEmpty(msg))
            return;

        messageArray.put(code, msg);
    }

    public abstract void setLoading();

    public abstract void emptyData(String msg);

    public abstract void setError(int errorCode, String msg);

    /**
     * Returns null by default, for handlers that do not expose separate child views.
     */
    public View getLoadingView() {
        return null;
    }

    public View getEmptyView() {
        return null;
    }

    public View getErrorView() {
        return null;
    }

    public abstract boolean isLoading();

    public abstract boolean isEmpty();

    public abstract boolean isError();

    public void hideLoading() {
    }

    public void hideEmpty() {
    }

    public void hideError() {
    }
}
