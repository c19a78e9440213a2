package com.quavidor.sywl.syd.bean;

import java.util.List;

/**
 * Reply of the browse history and the collections, grouped by date.
 */
public class VisitRecordJson extends BaseBean {
    private String code;
    private String message;
    private CommodData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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

            public static class DataBean extends BaseBean {
                private String url;
                private String share_url;
                private String title;
                private String description;
                private String img;
                private String product_id;
                private String coupon_price;
                private String coupon_money;
                private String market_price;
                private String sales_nums;
                private String source;
                private String free_shipping;
                private String coupon_nums;
                private String coupon_rest;

                public String getUrl() {
                    return url;
                }

                public String getShare_url() {
                    return share_url;
                }

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getImg() {
                    return img;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public String getCoupon_price() {
                    return coupon_price;
                }

                public String getCoupon_money() {
                    return coupon_money;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public String getSales_nums() {
                    return sales_nums;
                }

                public String getSource() {
                    return source;
                }

                public String getFree_shipping() {
                    return free_shipping;
                }

                public String getCoupon_nums() {
                    return coupon_nums;
                }

                public String getCoupon_rest() {
                    return coupon_rest;
                }
            }
        }
    }
}
