/*
 * Shows a two-column grid of recipe entries loaded from a bundled JSON asset. createDataSource and
 * createDataParser wire a LocalDataSource to the inline JSON parser. generateRefreshRequest
 * supplies the only request, for the first index page; the top and more requests are null. Parsed
 * items reach setData or addData, which forward them to the Glide-backed adapter, and tapping a
 * cell opens DetailActivity for its title. The shuffle flag, read from the arguments in onCreate,
 * makes the parser randomize item order.
 */
package com.calvabex.caipu.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.calvabex.caipu.R;
import com.calvabex.caipu.activitys.DetailActivity;
import com.calvabex.caipu.adapter.WithGlideAdapter;
import com.calvabex.caipu.bean.IndexItem;
import com.calvabex.caipu.bean.LocalDataSource;
import com.library.commonadapter.BaseAdapter;
import com.library.mvp.list.data.DataParser;
import com.library.mvp.list.data.DataResponse;
import com.library.mvp.list.data.DataSource;
import com.library.mvp.list.data.request.DataRequest;
import com.library.mvp.list.state.StateHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexFragment extends SimpleListFragment<IndexItem> {
    /**
     * Defaults to false. newInstance() without an argument also yields false, because getBoolean
     * falls back to false for a missing key.
     */
    boolean shuffle = false;

    DataParser dataParser = new DataParser() {
        @Override
        public DataResponse parse(String ret) {
            DataResponse response = new DataResponse();
            try {
                JSONObject object = new JSONObject(ret);
                // status, code and msg are all required: a missing key throws JSONException and
                // yields a failed response, though only status decides the outcome.
                boolean success = object.getBoolean("status");
                int code = object.getInt("code");
                String msg = object.getString("msg");

                // When status is false, the response is returned without being marked successful
                // and without data or page info.
                if (success) {
                    response.setSuccess(true);

                    JSONObject dataObj = object.getJSONObject("data");
                    int currentPage = dataObj.getInt("current_page");
                    int maxPage = dataObj.getInt("max_page");
                    // The page numbers come from the nested data object; for example, current_page
                    // 1 and max_page 3 are passed straight to the response.
                    response.setPage(currentPage, maxPage);

                    JSONArray dataArray = dataObj.getJSONArray("data");
                    List<IndexItem> items = new ArrayList(dataArray.length());
                    // Each array element must be an object with title, img, url and fileName. A
                    // single missing key aborts the whole page through the JSONException path.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject itemObj = dataArray.optJSONObject(i);
                        IndexItem item = new IndexItem();
                        item.setTitle(itemObj.getString("title"));
                        item.setImgUrl(itemObj.getString("img"));
                        item.setTargetUrl(itemObj.getString("url"));
                        item.setFileName(itemObj.getString("fileName"));

                        items.add(item);
                    }
                    // Shuffling happens on every parse, so each load gets a fresh random order.
                    if (shuffle) {
                        Collections.shuffle(items);
                    }
                    response.setData(items);
                }
            } catch (JSONException e) {
                // The exception message is carried as the response message.
                response.setSuccess(false);
                response.setMsg(e.getMessage());
            }
            return response;
        }
    };

    public static IndexFragment newInstance() {
        Bundle args = new Bundle();
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static IndexFragment newInstance(boolean shuffle) {
        Bundle args = new Bundle();
        args.putBoolean("shuffle", shuffle);

        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            shuffle = args.getBoolean("shuffle");
        }
    }

    @Override
    public void setData(List<IndexItem> data, boolean hasMore) {
        ((BaseAdapter) mAdapter).setData(data);
    }

    @Override
    public void addData(List<IndexItem> data, boolean hasMore) {
        ((BaseAdapter) mAdapter).addData(data);
    }

    @Override
    public DataRequest generateTopRequest() {
        return null;
    }

    @Override
    public DataRequest generateRefreshRequest() {
        // The asset path becomes the URL that LocalDataSource opens. refresh is set so that
        // SimpleListFragment scrolls back to the top after a successful load.
        return new DataRequest.Builder().setRefresh(true)
                .tag("index")
                .setUrl("index/index_page_1.json")
                .builder();
    }

    @Override
    public DataRequest generateMoreRequest() {
        // No request is built for later pages, so this class never follows up on the max_page
        // value from the parser.
        return null;
    }

    @Override
    protected DataSource createDataSource(DataParser dataParser) {
        return new LocalDataSource(mContext, dataParser);
    }

    @Override
    protected DataParser createDataParser() {
        return dataParser;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new WithGlideAdapter<IndexItem>(this, listview) {
            @Override
            public void onBindViewHolderAbs(RecyclerView.ViewHolder holder, final int position, int type) {
                if (IndexViewHolder.class.isInstance(holder)) {
                    IndexItem item = getItem(position);
                    IndexViewHolder hd = (IndexViewHolder) holder;
                    // Clearing first cancels any request still aimed at this recycled view, so an
                    // older image cannot land on the new item. With an empty URL, the view simply
                    // stays cleared.
                    glide.clear(hd.imageView);
                    if (!TextUtils.isEmpty(item.getImgUrl())) {
                        glide.load(item.getImgUrl())
                                .apply(RequestOptions.placeholderOf(R.drawable.placeholde))
                                .into(hd.imageView);
                    }
                    hd.textView.setText(item.getTitle());
                    // The listener looks up the item by the position handed to onItemClick.
                    hd.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            IndexItem infomation = getItem(position);
                            DetailActivity.start(IndexFragment.this.mContext, infomation.getTitle());
                        }
                    });

                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolderAbs(ViewGroup parent, int viewType) {
                View view = inflater.inflate(R.layout.item_index, parent, false);
                return new IndexViewHolder(view);
            }

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // Releasing the image when the row is recycled frees its Glide resources before
                // the holder is reused.
                super.onViewRecycled(holder);
                if (IndexViewHolder.class.isInstance(holder)) {
                    IndexViewHolder hd = (IndexViewHolder) holder;
                    glide.clear(hd.imageView);
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    /**
     * No footer state handler or footer view handling is provided; this grid uses no paging
     * footer.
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

    /**
     * Caches the title and image views from item_index for binding.
     */
    class IndexViewHolder extends BaseAdapter.BaseViewHolder {
        TextView textView;
        ImageView imageView;

        public IndexViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            imageView = itemView.findViewById(R.id.image);
        }
    }

}
