package com.quavidor.sywl.syd.bean;

/**
 * Reply of /Api/User/getUserInfo.html.
 */
public class UserInfoJson extends BaseBean {
    private String code;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data extends BaseBean {
        private String score;

        public String getScore() {
            return score;
        }
    }
}
