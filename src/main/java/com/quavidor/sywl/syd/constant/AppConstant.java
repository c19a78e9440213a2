package com.quavidor.sywl.syd.constant;

/**
 * App constants.
 */
public interface AppConstant {
    /** 启动页广告的分类号 */
    String SPLASH_AD_CATEGORY_ID = "9";
}
