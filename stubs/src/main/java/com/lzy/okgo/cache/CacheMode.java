/* Stand-in for OkGo 2.x's cache modes. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** 不使用缓存 */
    NO_CACHE,
    /** 先请求网络，失败后读取缓存 */
    REQUEST_FAILED_READ_CACHE
}
