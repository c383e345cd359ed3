/*
 * Base for list adapters that load images: each constructor hands the activity to the base adapter
 * and binds a Glide request manager to the given activity or fragment.
 */
package com.calvabex.caipu.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.library.commonadapter.BaseAdapter;

public abstract class WithGlideAdapter<T> extends BaseAdapter<T> {
    protected RequestManager glide;


    public WithGlideAdapter(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
        glide = Glide.with(activity);
    }

    /**
     * Binding Glide to the fragment ties its image requests to the fragment's lifecycle rather
     * than the activity's.
     */
    public WithGlideAdapter(Fragment fragment, RecyclerView recyclerView) {
        super(fragment.getActivity(), recyclerView);
        glide = Glide.with(fragment);
    }
}
