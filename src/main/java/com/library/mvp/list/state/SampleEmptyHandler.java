/*
 * Switches a container between its loading, empty and error child views, which it finds by id.
 * Each set method makes the container visible and shows exactly one child. The is-methods report a
 * state only while both the container and that child are visible. Message text comes from the
 * code-to-message table filled by StateHandler, whose defaults the subclass provides through
 * onCreateEmptyMsg and onCreateDefErrMsg.
 */
package com.library.mvp.list.state;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.library.mvp.list.R;

/**
 * Description: 通用空View， 加载View， 错误View处理类
 * 子类实现onCreateEmptyMsg(), onCreateDefErrMsg()两个方法， 设置相关的提示
 */

public abstract class SampleEmptyHandler extends StateHandler {
    protected TextView txtEmpty;
    protected TextView txtError;
    protected View emptyView;
    protected View errView;
    protected View loadView;

    /**
     * The container must contain the error view, because the listener is attached to it without a
     * null check. The listener receives taps on the error view.
     */
    public SampleEmptyHandler(View viewContainer, View.OnClickListener listener) {
        super(viewContainer);
        emptyView = viewContainer.findViewById(R.id.empty_data);
        errView = viewContainer.findViewById(R.id.error);
        loadView = viewContainer.findViewById(R.id.loading);

        txtEmpty = viewContainer.findViewById(R.id.empty_msg);
        txtError = viewContainer.findViewById(R.id.err_msg);

        errView.setOnClickListener(listener);
    }

    /**
     * Paints the three child views rather than the container, unlike the StateHandler version.
     */
    @Override
    public void setBackgroundResource(int resid) {
        if (emptyView != null) {
            emptyView.setBackgroundResource(resid);
        }

        if (errView != null) {
            errView.setBackgroundResource(resid);
        }

        if (loadView != null) {
            loadView.setBackgroundResource(resid);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (emptyView != null) {
            emptyView.setBackgroundColor(color);
        }

        if (errView != null) {
            errView.setBackgroundColor(color);
        }

        if (loadView != null) {
            loadView.setBackgroundColor(color);
        }
    }

    @Override
    public void setLoading() {
        // Makes the container visible first, so the state shows even after hide() has made the
        // container GONE.
        if (viewContainer.getVisibility() != View.VISIBLE) {
            viewContainer.setVisibility(View.VISIBLE);
        }

        emptyView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void emptyData(String str) {
        if (viewContainer.getVisibility() != View.VISIBLE) {
            viewContainer.setVisibility(View.VISIBLE);
        }

        emptyView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        loadView.setVisibility(View.GONE);

        // A null or empty str falls back to the message registered under DEF_EMPTY_CODE. That
        // lookup returns null if the subclass supplied an empty message, because empty messages
        // are never registered.
        if (TextUtils.isEmpty(str)) {
            str = messageArray.get(DEF_EMPTY_CODE);
        }
        txtEmpty.setText(str);
    }

    @Override
    public void setError(int code, String msg) {
        if (viewContainer.getVisibility() != View.VISIBLE) {
            viewContainer.setVisibility(View.VISIBLE);
        }

        // Picks the text in this order: a non-empty msg argument, then the message registered for
        // code, then the DEF_ERR_CODE message, then "unknow error". For example, setError(404,
        // null) with nothing registered for 404 shows the default error text.
        String err = messageArray.get(code);
        if (TextUtils.isEmpty(err)) {
            err = messageArray.get(DEF_ERR_CODE, "unknow error");
        }

        if (!TextUtils.isEmpty(msg)) {
            err = msg;
        }

        emptyView.setVisibility(View.GONE);
        errView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);

        txtError.setText(err);
    }


    @Override
    public View getLoadingView() {
        return loadView;
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public View getErrorView() {
        return errView;
    }

    /**
     * Also requires the container to be visible, so after hide() all three checks return false
     * even though the children keep their own visibility.
     */
    @Override
    public boolean isLoading() {
        return viewContainer.getVisibility() == View.VISIBLE && loadView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isEmpty() {
        return viewContainer.getVisibility() == View.VISIBLE && emptyView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isError() {
        return viewContainer.getVisibility() == View.VISIBLE && errView.getVisibility() == View.VISIBLE;
    }

    /**
     * These hide methods touch only one child and leave the container visible.
     */
    @Override
    public void hideLoading() {
        loadView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideError() {
        errView.setVisibility(View.GONE);
    }
}
