package com.quavidor.sywl.syd.constant;

/**
 * API constants.
 */
public interface ApiConstant {
    /** 商户号，每个请求都带 */
    String MCH_ID = "100001";
    /** 广告列表 */
    String AD_LIST_PATH = "/Api/Ad/getAdList.html";
}
