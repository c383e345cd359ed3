/*
 * Concrete state panel that shows one of three child views, loading, empty or error, inside the
 * StateHandler container; it finds them by resource id. setLoading, emptyData and setError each
 * make the container visible and set exactly one child visible. The is* queries require both the
 * container and the matching child to be visible. Empty and error text fall back to the messages
 * registered in the base class's messageArray.
 */
package com.ralroren.weblibrary.view.state;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralroren.weblibrary.R;

public abstract class SampleEmptyHandler extends StateHandler {
    protected View emptyView;
    protected TextView txtEmpty;
    protected View loadView;
    protected View errView;
    protected TextView txtError;

    /**
     * Clicks on the error view go to the given listener. The default-message hooks run inside
     * super(view), before these lookups happen.
     */
    public SampleEmptyHandler(View view, View.OnClickListener onClickListener) {
        super(view);
        emptyView = viewContainer.findViewById(R.id.empty_data);
        errView = viewContainer.findViewById(R.id.error);
        loadView = viewContainer.findViewById(R.id.loading);
        txtEmpty = viewContainer.findViewById(R.id.empty_msg);
        txtError = viewContainer.findViewById(R.id.err_msg);
        errView.setOnClickListener(onClickListener);
    }

    /**
     * Applies the background to the three child views rather than the container; the base
     * implementation is not called.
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
        if (viewContainer.getVisibility() != View.VISIBLE) {
            viewContainer.setVisibility(View.VISIBLE);//show loading
        }
        emptyView.setVisibility(View.GONE);
        errView.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void emptyData(String msg) {
        if (viewContainer.getVisibility() != View.VISIBLE) {
            viewContainer.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.VISIBLE);
        errView.setVisibility(View.GONE);
        loadView.setVisibility(View.GONE);
        // A null or empty message falls back to the text registered under DEF_EMPTY_CODE.
        if (TextUtils.isEmpty(msg)) {
            msg = messageArray.get(DEF_EMPTY_CODE);
        }
        txtEmpty.setText(msg);
    }

    @Override
    public void setError(int code, String msg) {
        if (viewContainer.getVisibility() != View.VISIBLE) {
            viewContainer.setVisibility(View.VISIBLE);
        }
        // Text precedence is the caller's msg, then the text registered for the code, then the
        // DEF_ERR_CODE text, then the literal fallback. For example, setError(404, null) with
        // nothing registered for 404 shows the default error text.
        String desc = messageArray.get(code);
        if (TextUtils.isEmpty(desc)) {
            desc = messageArray.get(DEF_ERR_CODE, "unknow error");
        }

        String message = TextUtils.isEmpty(msg) ? desc : msg;

        emptyView.setVisibility(View.GONE);
        errView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        txtError.setText(message);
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

    @Override
    public boolean isLoading() {
        // Both checks are needed because hide() hides only the container and leaves the child
        // visible.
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

    @Override
    public void hideLoading() {
        // Hides only this child; the container stays visible.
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
