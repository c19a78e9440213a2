/*
 * Nests the reply as data: a DataBean with the category id and name and a list of Data entries,
 * one per ad. Nothing in this code assigns the fields; they are only read through getters.
 */
package com.quavidor.sywl.syd.bean;

import java.util.List;

/**
 * Reply of /Api/Ad/getAdList.html: the ads of one ad category.
 */
public class AdListJson extends NetRequestJson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        private String category_id;
        private String category_name;
        /**
         * SplashActivity reads only the first entry's pic_path, and it checks there for a null or
         * empty list.
         */
        private List<Data> list;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public List<Data> getList() {
            return list;
        }

        public static class Data extends BaseBean {
            /**
             * The getter names keep the snake_case field names, as in getPic_path.
             */
            private String id;
            private String name;
            private String url;
            private String url_open_method;
            private String to_type;
            private String pic_path;
            private String img_url;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getUrl_open_method() {
                return url_open_method;
            }

            public String getTo_type() {
                return to_type;
            }

            public String getPic_path() {
                return pic_path;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
