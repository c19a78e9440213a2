/*
 * Holds a product-detail reply. Its Data extends the list product type, so a detailed product has
 * every list field plus an image gallery, the shop's ratings, the shop, the detail pictures, a
 * collected flag and a coupon start and end time. DetailImg describes one detail picture with its
 * width and height as strings.
 */
package com.quavidor.sywl.syd.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /Api/Product/getProductDetail.html; Data is the product with its detail.
 */
public class CommodityParticula extends NetRequestJson {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Inherits every getter of CommodityListJson.DataBean.Data, so code that takes a list product
     * also accepts a detailed one.
     */
    public static class Data extends CommodityListJson.DataBean.Data {
        private List<String> images;
        /**
         * Declared as ArrayList rather than List, so it can be passed as it is where an ArrayList
         * of Parcelables is required.
         */
        private ArrayList<Evaluates> evaluates;
        private Seller seller;
        private List<DetailImg> detail_img;
        private String is_collect;
        private String coupon_start_time;
        private String coupon_end_time;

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

        public String getIs_collect() {
            return is_collect;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }
    }

    public static class DetailImg extends BaseBean {
        /**
         * Width and height are strings; to get an aspect ratio, a caller parses both first.
         */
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
