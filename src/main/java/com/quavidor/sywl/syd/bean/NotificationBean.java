/*
 * Plain holder for one notification's image, category, open type, open target, description and
 * open method, whose getters and setters only store and return values. The first five constants
 * spell field-style names, and DESCRIPTION's value is the plural "descriptions" while the field is
 * description. The last four spell open-type values; URL, APPLICATION and ACTIVITY match the
 * choices named in the field comments, and HOME's value is "NONE".
 */
package com.quavidor.sywl.syd.bean;

public class NotificationBean {
    public static final String DESCRIPTION = "descriptions";
    public static final String IMAGE_URL = "imageUrl";
    public static final String AD_CATEGORY_ID = "ad_category_id";
    public static final String OPEN_TYPE = "open_type";
    public static final String OPEN_URL = "open_url";
    public static final String URL = "URL";
    public static final String APPLICATION = "APPLICATION";
    public static final String ACTIVITY = "ACTIVITY";
    /**
     * The constant name and its value differ, so comparisons against an open_type string must use
     * "NONE".
     */
    public static final String HOME = "NONE";
    private String imageUrl; //图片
    private String ad_category_id;
    private String open_type; // APPLICATION  应用内  URL 网页
    private String open_url; // 如果为ACTIVITY  则是应用内页面名字   如果为URL   则是外链地址
    private String description;
    private String open_method;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAd_category_id() {
        return ad_category_id;
    }

    public void setAd_category_id(String ad_category_id) {
        this.ad_category_id = ad_category_id;
    }

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOpen_method() {
        return open_method;
    }

    public void setOpen_method(String open_method) {
        this.open_method = open_method;
    }
}
