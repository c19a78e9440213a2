/*
 * Holds a points-history reply. Its data holds a list of records, each with a description, a
 * creation time and an amount, all kept as strings.
 */
package com.quavidor.sywl.syd.bean;

import java.util.List;

/**
 * Reply of /Api/Score/getCostScoreList.html: the points history.
 */
public class IntegralContentJson extends NetRequestJson {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends BaseBean {
        private List<DataList> list;

        public List<DataList> getList() {
            return list;
        }

        public static class DataList extends BaseBean {
            private String descs;
            private String create_time;
            /**
             * The amount is a string, with any sign or format exactly as the reply gave it. Parse
             * it before summing or comparing.
             */
            private String money;

            public String getDescs() {
                return descs;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
