/*
 * Holds a reply whose data object carries one token string, read as getData().getToken().
 */
package com.quavidor.sywl.syd.bean;

/**
 * Reply of /Api/Mobile/getMobileCode.html: the code token.
 */
public class VerificationRequestJson extends NetRequestJson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
