/*
 * Holds the settings of one load: url, HTTP method, query params, tag, extras and the refresh
 * flag. The settings are set through Builder and handed to DataSource.loadData. Only
 * buildGetMethodUrl combines url and params; httpMethod is carried along but nothing here reads
 * it.
 */
package com.library.mvp.list.data.request;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 数据请求类， 构建通用的请求对象， 传递到数据获取层
 */
public class DataRequest {
    protected boolean isRefresh = false;
    protected String url;
    protected String httpMethod = "GET";
    /**
     * Stays null until the first addParams call, and buildGetMethodUrl treats null the same as an
     * empty map.
     */
    protected HashMap<String, String> params; //请求参数
    protected Object tag;
    protected Bundle extras; //额外数据

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }


    /**
     * Returns the stored map itself, not a copy, so changes made through it affect later URL
     * building; it may be null.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    /**
     * Returns null when url is null or empty, and url unchanged when there are no params.
     * Otherwise pairs are joined in HashMap order, each key and value percent-encoded as UTF-8.
     * For example, "a" with {x=1, y=2} gives "a?x=1&y=2", possibly in another order, and {q=a b}
     * gives "a?q=a%20b". A null key or value throws here.
     */
    public String buildGetMethodUrl() {
        if (TextUtils.isEmpty(url)) return null;
        if (params == null || params.size() == 0) return url;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("?");
        // The first pair gets no separator, and every pair after it is prefixed with "&".
        String div = "";
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey().toString();
            String value = param.getValue().toString();

            stringBuilder.append(div);
            stringBuilder.append(Uri.encode(key));
            stringBuilder.append("=");
            stringBuilder.append(Uri.encode(value));
            if (div == "") {
                div = "&";
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Collects settings and then produces a DataRequest through builder(). httpMethod starts as
     * "GET" and isRefresh starts false, matching the request's defaults.
     */
    public static class Builder {
        String url;
        String httpMethod = "GET";
        HashMap<String, String> params;
        Object tag;
        Bundle extras; //额外数据
        boolean isRefresh = false;

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setHttpMethod(String method) {
            this.httpMethod = method;
            return this;
        }

        public Builder setRefresh(boolean isRefresh) {
            this.isRefresh = isRefresh;
            return this;
        }

        /**
         * Creates the map on the first call. Adding the same key again replaces the earlier value.
         */
        public Builder addParams(final String key, String value) {
            if (params == null) {
                params = new HashMap<>();
            }

            params.put(key, value);
            return this;
        }

        /**
         * Uses Java string conversion, so 5 becomes "5".
         */
        public Builder addParams(String key, int value) {
            return addParams(key, "" + value);
        }

        /**
         * Uses Java double formatting, so 2 becomes "2.0" and 1e7 becomes "1.0E7", and those
         * strings go into the URL.
         */
        public Builder addParams(String key, double value) {
            return addParams(key, "" + value);
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Copies each field by reference. The params map is shared with this Builder, so addParams
         * after builder() also changes the built request.
         */
        public DataRequest builder() {
            DataRequest request = new DataRequest();
            request.tag = this.tag;
            request.isRefresh = this.isRefresh;
            request.url = this.url;
            request.params = this.params;
            request.httpMethod = this.httpMethod;
            request.extras = this.extras;
            return request;
        }
    }
}
