/*
 * Holds a parsed product-list reply: the status fields from NetRequestJson plus a data object with
 * a count and a list of products. Each product carries its links, text, image, prices, coupon
 * figures, sales and shipping values as strings, so callers convert any number themselves. The
 * nested Data class is also the base that CommodityParticula, RecommendListJson and
 * VisitRecordJson extend, so a field added here appears in all of them.
 */
package com.quavidor.sywl.syd.bean;

import java.util.List;

/**
 * Reply of the product lists (getProductList, getSellerCoupon, getSimilarProduct).
 */
public class CommodityListJson extends NetRequestJson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        /**
         * The count is a String, not a number; a caller that compares or adds it must parse it
         * first.
         */
        private String count;
        private List<Data> list;

        public String getCount() {
            return count;
        }

        public List<Data> getList() {
            return list;
        }

        /**
         * One product; other types extend it, either to add detail fields or only to get a type of
         * their own.
         */
        public static class Data extends BaseBean {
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
