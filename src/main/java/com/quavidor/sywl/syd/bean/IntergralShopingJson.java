/*
 * Holds a reply whose data object carries a single url string, read as getData().getUrl().
 */
package com.quavidor.sywl.syd.bean;

/**
 * Reply of /Api/Score/exchange.html: the points mall address.
 */
public class IntergralShopingJson extends NetRequestJson {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends BaseBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
