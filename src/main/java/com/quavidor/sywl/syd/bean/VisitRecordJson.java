/*
 * Holds a reply grouped by date. Its data holds a list of groups, each with a date string and the
 * products for that date.
 */
package com.quavidor.sywl.syd.bean;

import java.util.List;

/**
 * Reply of the browse history and the collections, grouped by date.
 */
public class VisitRecordJson extends NetRequestJson {
    private CommodData data;

    public CommodData getData() {
        return data;
    }

    public static class CommodData extends BaseBean {
        private List<DataList> list;

        public List<DataList> getList() {
            return list;
        }

        public static class DataList extends BaseBean {
            private String date;
            private List<DataBean> listdata;

            public String getDate() {
                return date;
            }

            public List<DataBean> getListdata() {
                return listdata;
            }

            /**
             * Adds nothing to the list product type. It gives the grouped items their own type
             * while keeping every product getter.
             */
            public static class DataBean extends CommodityListJson.DataBean.Data {
            }
        }
    }
}
