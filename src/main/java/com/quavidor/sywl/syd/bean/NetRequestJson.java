package com.quavidor.sywl.syd.bean;

/**
 * A reply that carries only its status; every reply has it.
 */
public class NetRequestJson extends BaseBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
