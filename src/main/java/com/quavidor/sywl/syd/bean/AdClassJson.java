/*
 * Holds data as a list of Data entries, each with an id and a name. Nothing here assigns the
 * fields; they are only read through getters.
 */
package com.quavidor.sywl.syd.bean;

import java.util.List;

/**
 * Reply of /Api/Product/getAdProductCategory.html: the ad's product categories.
 */
public class AdClassJson extends NetRequestJson {
    private List<Data> data;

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
