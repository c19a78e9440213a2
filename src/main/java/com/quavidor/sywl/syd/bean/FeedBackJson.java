package com.quavidor.sywl.syd.bean;

/**
 * Reply of /Api/User/feedback.html.
 */
public class FeedBackJson extends BaseBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
