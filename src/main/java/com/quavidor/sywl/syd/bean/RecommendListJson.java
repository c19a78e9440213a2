/*
 * Holds a recommended-product reply: a data object with a list of products.
 */
package com.quavidor.sywl.syd.bean;

import java.util.List;

/**
 * Reply of /Api/Product/getRecommendProduct.html; Data is one product.
 */
public class RecommendListJson extends NetRequestJson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        private List<Data> list;

        public List<Data> getList() {
            return list;
        }
    }

    /**
     * Adds no fields to the list product type. It only gives the items of this list a distinct
     * type.
     */
    public static class Data extends CommodityListJson.DataBean.Data {
    }
}
