/*
 * Base for a state panel that holds a container view and a table of display texts keyed by integer
 * code. The constructor stores the container and registers the default empty and error texts from
 * two abstract hooks. Subclasses implement the loading, empty and error transitions and their
 * queries. hide and the background setters act on the container only.
 */
package com.ralroren.weblibrary.view.state;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

public abstract class StateHandler {
    /**
     * Reserved keys in messageArray for the default error and empty texts.
     */
    protected final int DEF_ERR_CODE = -1;
    protected final int DEF_EMPTY_CODE = -2;
    protected String mDefErrMsg;//默认的错误信息
    protected String mDefEmptyMsg;//默认的空信息提示
    protected SparseArray<String> messageArray;
    protected View viewContainer;//view容器

    /**
     * Both hooks run during this constructor, before any subclass field initializer or constructor
     * body, so their implementations cannot rely on subclass fields.
     */
    public StateHandler(View view) {
        viewContainer = view;
        messageArray = new SparseArray<String>();
        registMessage(DEF_EMPTY_CODE, onCreateEmptyMsg());
        registMessage(DEF_ERR_CODE, onCreateDefErrMsg());
    }

    public View getStateView() {
        return viewContainer;
    }

    /**
     * Only the container is hidden; each child keeps its visibility until the next state change.
     */
    public void hide() {
        if (null != viewContainer) {
            if (viewContainer.getVisibility() != View.GONE) {
                viewContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setBackgroundResource(int resid) {
        if (null != viewContainer) {
            viewContainer.setBackgroundResource(resid);
        }
    }

    public void setBackgroundColor(int color) {
        if (null != viewContainer) {
            viewContainer.setBackgroundColor(color);
        }
    }

    /**
     * An empty text becomes "" and registMessage ignores it, so the previous empty message stays
     * in place.
     */
    protected void registEmptyMsg(String text) {
        registMessage(DEF_EMPTY_CODE, TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * Null or empty text is ignored, so blank input never overwrites an entry; non-empty text
     * replaces any earlier entry for the code.
     */
    public final void registMessage(int code, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        messageArray.put(code, text);
    }

    public abstract void setLoading();

    public abstract void emptyData(String msg);

    public abstract void setError(int code, String msg);

    public abstract boolean isLoading();

    public abstract boolean isEmpty();

    public abstract boolean isError();

    /**
     * By default there are no separate state views, so these getters return null and the hide
     * methods below do nothing.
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

    public void hideLoading() {
    }

    public void hideEmpty() {
    }

    public void hideError() {
    }

    protected abstract String onCreateEmptyMsg();

    protected abstract String onCreateDefErrMsg();
}
