package com.quavidor.sywl.syd.common.okhttp;

import com.fensato.abrahamcaijin.commonutil.application.Utils;
import com.quavidor.sywl.syd.R;

/**
 * Absolute API addresses: the base address (the string resource api_base_url) plus the path.
 */
public class WrapUrl {

    /** 接口地址，默认取 api_base_url；测试可指向本机的其他端口 */
    public static String baseUrl;

    public static String wrap(String path) {
        if (baseUrl == null) {
            baseUrl = Utils.getContext().getString(R.string.api_base_url);
        }
        return baseUrl + path;
    }
}
