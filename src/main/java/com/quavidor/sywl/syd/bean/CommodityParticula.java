package com.quavidor.sywl.syd.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /Api/Product/getProductDetail.html.
 */
public class CommodityParticula extends NetRequestJson {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends BaseBean {
        private String url;
        private String share_url;
        private String title;
        private String description;
        private String product_id;
        private List<String> images;
        private ArrayList<Evaluates> evaluates;
        private Seller seller;
        private List<DetailImg> detail_img;
        private String coupon_price;
        private String is_collect;
        private String free_shipping;
        private String market_price;
        private String sales_nums;
        private String coupon_money;
        private String coupon_start_time;
        private String coupon_end_time;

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

        public String getProduct_id() {
            return product_id;
        }

        public List<String> getImages() {
            return images;
        }

        public ArrayList<Evaluates> getEvaluates() {
            return evaluates;
        }

        public Seller getSeller() {
            return seller;
        }

        public List<DetailImg> getDetail_img() {
            return detail_img;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public String getFree_shipping() {
            return free_shipping;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSales_nums() {
            return sales_nums;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }
    }

    public static class DetailImg extends BaseBean {
        private String pic_url;
        private String width;
        private String height;

        public String getPic_url() {
            return pic_url;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}
