/*
 * Shows a fixed, grouped list of cuisine categories that is built in memory rather than loaded.
 * The presenter, data source, parser and requests it supplies are all no-ops or null, and setData
 * and addData ignore their input. The rows therefore come only from the list that onViewCreated
 * pushes into the adapter. The adapter shows a group header above the first row of each group.
 * Tapping a category name opens RecipeActivity for that title.
 */
package com.calvabex.caipu.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvabex.caipu.R;
import com.calvabex.caipu.activitys.RecipeActivity;
import com.calvabex.caipu.adapter.WithGlideAdapter;
import com.calvabex.caipu.bean.Classfy;
import com.library.commonadapter.BaseAdapter;
import com.library.mvp.list.BasePresenter;
import com.library.mvp.list.ListContract;
import com.library.mvp.list.data.DataParser;
import com.library.mvp.list.data.DataSource;
import com.library.mvp.list.data.request.DataRequest;
import com.library.mvp.list.state.StateHandler;

import java.util.ArrayList;
import java.util.List;

public class ClassfyFragment extends SimpleListFragment<Classfy> {

    public static ClassfyFragment newInstance() {
        Bundle args = new Bundle();
        ClassfyFragment fragment = new ClassfyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No footer state handler is supplied, and the two footer view hooks below do nothing.
     */
    @Override
    protected StateHandler createFootStateHandler(View stateView) {
        return null;
    }

    @Override
    protected void setFootStateView(View stateView) {

    }

    @Override
    protected void removeFootStateView(View stateView) {

    }

    @Override
    public void setData(List<Classfy> data, boolean hasMore) {

    }

    @Override
    public void addData(List<Classfy> data, boolean hasMore) {

    }

    @Override
    protected BasePresenter createPresenter(DataSource dataSource) {
        // Every presenter method is empty, so start, refresh and paging calls from the base
        // fragment have no effect here.
        return new ListContract.Presenter() {

            @Override
            public void loadNextData() {

            }

            @Override
            public void loadPrevious() {

            }

            @Override
            public void retryLoadFaild() {

            }

            @Override
            public void setUserVisible(boolean userVisible) {

            }

            @Override
            public void refresh() {

            }

            @Override
            public void start() {

            }

            @Override
            public void destroy() {

            }
        };
    }

    @Override
    protected DataSource createDataSource(DataParser dataParser) {
        return null;
    }

    @Override
    protected DataParser createDataParser() {
        return null;
    }

    @Override
    public DataRequest generateTopRequest() {
        return null;
    }

    @Override
    public DataRequest generateRefreshRequest() {
        return null;
    }

    @Override
    public DataRequest generateMoreRequest() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Builds eleven categories: indices 0–6 get the first group label and 7–10 the second.
        // Each group therefore stays contiguous, which the header logic in the binder depends on.
        List<Classfy> classfies = new ArrayList<>();
        String[] localAreas = {"川菜", "湘菜", "粤菜", "东北菜", "清真菜", "闽菜", "浙菜",
                "日本料理", "韩国料理", "法国菜", "意大利菜"};
        for (int i = 0; i < localAreas.length; i++) {
            Classfy classfy = new Classfy();
            if (i < 7) {
                classfy.setGroup("中华料理");
            } else {
                classfy.setGroup("外国菜谱");
            }
            classfy.setTitle(localAreas[i]);
            classfies.add(classfy);
        }

        ((BaseAdapter) mAdapter).setData(classfies);

    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new WithGlideAdapter<Classfy>(this, listview) {
            @Override
            public void onBindViewHolderAbs(RecyclerView.ViewHolder holder, final int position, int type) {
                if (ClassfyViewHolder.class.isInstance(holder)) {
                    Classfy item = getItem(position);
                    ClassfyViewHolder hd = (ClassfyViewHolder) holder;
                    // A header and divider appear only where the group changes from the previous
                    // row. With the list built above, positions 0 and 7 show them and every other
                    // row hides them. Both visibility branches are needed because recycled holders
                    // keep the state of their last binding.
                    if (position == 0 || !item.getGroup().equals(getItem(position - 1).getGroup())) {
                        hd.mTitleView.setVisibility(View.VISIBLE);
                        hd.mDivider.setVisibility(View.VISIBLE);
                    } else {
                        hd.mTitleView.setVisibility(View.GONE);
                        hd.mDivider.setVisibility(View.GONE);
                    }
                    // The header text is set even when it is hidden, so it is correct if the
                    // holder is later rebound as the start of a group.
                    hd.mTitleView.setText(item.getGroup());
                    hd.mTvName.setText(item.getTitle());

                    // The click is attached only to the name view. The listener looks up the item
                    // by the position passed to onItemClick, not the position bound here.
                    hd.setOnChildClickListener(hd.mTvName, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            Classfy infomation = getItem(position);
                            RecipeActivity.start(ClassfyFragment.this.mContext, infomation.getTitle(), true);
                        }
                    });

                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolderAbs(ViewGroup parent, int viewType) {
                View view = inflater.inflate(R.layout.item_classfy, parent, false);
                return new ClassfyViewHolder(view);
            }

        };
    }

    /**
     * Holds the group header, category name and divider views from item_classfy, looked up once
     * per inflated row.
     */
    class ClassfyViewHolder extends BaseAdapter.BaseViewHolder {
        TextView mTitleView;
        TextView mTvName;
        View mDivider;

        public ClassfyViewHolder(View itemView) {
            super(itemView);
            mTitleView = itemView.findViewById(R.id.tv_title);
            mTvName = itemView.findViewById(R.id.tv_classfy);
            mDivider = itemView.findViewById(R.id.divider);
        }
    }


}
