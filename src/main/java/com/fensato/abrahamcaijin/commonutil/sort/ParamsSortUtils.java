/*
 * Builds an MD5 request signature from a parameter map, sorting, filtering, joining and hashing it
 * in one pass.
 */
package com.fensato.abrahamcaijin.commonutil.sort;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature.
 */
public class ParamsSortUtils {

    /**
     * 请求签名：参数按 key 排序，去掉 {@code sign} 和值为 null 或空串的参数，
     * 每个值取 {@code String.valueOf}，以 {@code key=value} 用 {@code &} 连接，
     * 再取 MD5，输出 32 位小写十六进制。服务端按同一规则校验。
     */
    public static String keySort(Map<String, ?> params) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts keys in case-sensitive String order ("B" before "a"), and a null
        // key throws NullPointerException here. For example, {b=2, a=1, sign=x, c=""} joins to
        // "a=1&b=2".
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
            if ("sign".equals(entry.getKey()) || value.isEmpty()) {
                continue;
            }
            // The separator goes only between kept pairs, so skipped entries leave no stray "&".
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(value);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("UTF-8"));
            // BigInteger(1, ...) reads the digest as positive, and %032x pads with leading zeros
            // to 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
