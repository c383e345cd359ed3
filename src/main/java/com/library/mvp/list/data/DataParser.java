package com.library.mvp.list.data;

/**
 * Description: 数据解析类接口定义
 */
public interface DataParser {
    /**
     * 数据解析
     */
    public DataResponse parse(String response);
}
