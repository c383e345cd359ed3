/*
 * Base for the app's list screens. It supplies a shared RecyclerView layout and empty-state view
 * to the library fragment and hides that state view once the views are set up. After each
 * successful refresh, it scrolls back to the first item.
 */
package com.calvabex.caipu.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvabex.caipu.R;
import com.library.mvp.list.RecyclerViewFragment;
import com.library.mvp.list.data.DataResponse;

public abstract class SimpleListFragment<T> extends RecyclerViewFragment<T> {
    protected String requestTag;

    public SimpleListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout parameters of the XML root are
        // not applied here.
        return inflater.inflate(R.layout.listmvp_simple_recyclerview, null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStateHandler.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View findStateView(View rootView) {
        return rootView.findViewById(R.id.empty_view);
    }

    @Override
    public void onLoadDataFinish(DataResponse dataResponse) {
        super.onLoadDataFinish(dataResponse);
        // Only a successful refresh resets the scroll; appended pages and failures leave the
        // position alone.
        if (dataResponse.isSuccess() && dataResponse.isRefresh()) {
            listview.scrollToPosition(0);
        }
    }

}
