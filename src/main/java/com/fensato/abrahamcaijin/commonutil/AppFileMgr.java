package com.fensato.abrahamcaijin.commonutil;

/**
 * File locations.
 */
public class AppFileMgr {

    /** 无 SD 卡时的缓存目录，由 Utils.init 设为应用的缓存目录 */
    public static String CACHE_DIRECTORY = "";
}
