package com.quavidor.sywl.syd.bean;

/**
 * Reply of /Api/Mobile/getMobileCode.html: the code token.
 */
public class VerificationRequestJson extends BaseBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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
