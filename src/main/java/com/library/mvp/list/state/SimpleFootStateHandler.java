/*
 * Footer version of the state switch, with the not-more view in the empty slot next to the loading
 * and error views. Its set and is methods follow the same pattern as SampleEmptyHandler. It leaves
 * the view getters and hide helpers at the StateHandler defaults, so getLoadingView() returns null
 * and background calls paint the container.
 */
package com.library.mvp.list.state;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.library.mvp.list.R;

/**
 * Description: 列表底部状态处理类： 加载中、没有更多、错误
 */

public class SimpleFootStateHandler extends StateHandler {
    protected TextView txtError;
    protected View emptyView;
    protected View errView;
    protected View loadView;

    /**
     * The container must contain the error view, because the listener is attached to it without a
     * null check.
     */
    public SimpleFootStateHandler(View viewContainer, View.OnClickListener listener) {
        super(viewContainer);
        emptyView = viewContainer.findViewById(R.id.not_more_view);
        errView = viewContainer.findViewById(R.id.error);
        loadView = viewContainer.findViewById(R.id.loading);

        txtError = viewContainer.findViewById(R.id.tv_error_state);
        errView.setOnClickListener(listener);
    }

    @Override
    public void setLoading() {
        if (viewContainer.getVisibility() != View.VISIBLE) {
            viewContainer.setVisibility(View.VISIBLE);
        }

        emptyView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the not-more view. The str fallback below is computed, but no text view is
     * updated here.
     */
    @Override
    public void emptyData(String str) {
        if (viewContainer.getVisibility() != View.VISIBLE) {
            viewContainer.setVisibility(View.VISIBLE);
        }

        emptyView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        loadView.setVisibility(View.GONE);

        if (TextUtils.isEmpty(str)) {
            str = messageArray.get(DEF_EMPTY_CODE);
        }
    }

    /**
     * Picks the text the same way as SampleEmptyHandler: a non-empty msg first, then the message
     * for code, then the default error message, then "unknow error".
     */
    @Override
    public void setError(int code, String msg) {
        if (viewContainer.getVisibility() != View.VISIBLE) {
            viewContainer.setVisibility(View.VISIBLE);
        }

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


    /**
     * Each check needs the container visible as well as its child, so hide() clears all three.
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
     * Runs inside the StateHandler constructor, before this class's fields are assigned, so it
     * returns a constant. The result is registered under DEF_EMPTY_CODE.
     */
    @Override
    protected String onCreateEmptyMsg() {
        return "null";
    }

    @Override
    protected String onCreateDefErrMsg() {
        return "error!";
    }
}
