/*
 * Holds the outcome of one list load: status code, success flag, message, the loaded items, extra
 * data and paging position. The paging fields drive hasMore(), while isEmpty() looks at both the
 * items and the extras.
 */
package com.library.mvp.list.data;

import android.os.Bundle;

import java.util.List;

public class DataResponse {
    public static final int DEF_SUCCESS_CODE = 0; //默认成功状态码

    /**
     * Stays 0 until setPage is called, and hasMore() treats 0 as unknown.
     */
    protected int currPage; //分页用的， 数据请求成功， 返回当前页码， 从1开始
    protected int maxPage; //分页用的， 数据请求成功， 返回总页， 从1开始
    protected int defSuccessCode = DEF_SUCCESS_CODE;

    protected boolean isRefresh;
    /**
     * Starts at -1 and success starts false, so a response stays a failure until both are set.
     */
    protected int statusCode = -1;
    protected boolean success = false;
    protected String msg;
    public List data;
    public Bundle extras;

    public void setCode(int code) {
        this.statusCode = code;
    }

    public int getCode() {
        return statusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(List data) {
        this.data = data;
    }

    public List getData() {
        return data;
    }

    public int getCurrPage() {
        return currPage;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Raises maxPage to currPage when it is smaller. For example, setPage(3, 2) stores maxPage 3,
     * so hasMore() returns false.
     */
    public void setPage(int currPage, int maxPage) {
        this.currPage = currPage;
        this.maxPage = maxPage;

        if (this.currPage > this.maxPage) {
            this.maxPage = this.currPage;
        }
    }

    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns false while either page value is still 0 or negative. Otherwise it compares them:
     * currPage 2 with maxPage 5 gives true, and 5 with 5 gives false.
     */
    public boolean hasMore() {
        if (maxPage <= 0 || currPage <= 0)
            return false;
        else
            return maxPage > currPage;
    }

    /**
     * Returns true only when there are no items and extras is null, so a response with extras but
     * no items is not empty.
     */
    public boolean isEmpty(){
        return (data == null || data.size() == 0) && extras == null;
    }
}
