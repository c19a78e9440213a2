package com.quavidor.sywl.syd.bean;

/**
 * Reply of /Api/Score/exchange.html: the points mall address.
 */
public class IntergralShopingJson extends BaseBean {
    private String code;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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
