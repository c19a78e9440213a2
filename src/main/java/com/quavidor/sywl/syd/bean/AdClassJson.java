package com.quavidor.sywl.syd.bean;

import java.util.List;

/**
 * Reply of /Api/Product/getAdProductCategory.html: the ad's product categories.
 */
public class AdClassJson extends BaseBean {
    private String code;
    private String message;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data extends BaseBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
