/*
 * Contract for fetching list data. loadData takes a DataRequest and reports through
 * LoadDataCallback: onPreLoad comes before loading and onLoadFinish hands back a DataResponse.
 * cancelLoadData takes a plain Object tag.
 */
package com.library.mvp.list.data;

import com.library.mvp.list.data.request.DataRequest;

/**
 * Description: 数据获取接口
 */
public interface DataSource {
    /**
     * 加载数据回调接口
     */
    public interface LoadDataCallback{
        /**
         * 开始加载数据前回调
         */
        public void onPreLoad();

        /**
         * 数据加载完毕返回
         */
        public void onLoadFinish(DataResponse dataResponse);
    }

    /**
     * 加载数据
     */
    public void loadData(DataRequest dataRequest, LoadDataCallback callback);

    /**
     * 取消加载数据
     */
    public void cancelLoadData(Object dataTag);

    public boolean isLoadData();
}
