/*
 * Holds a user-info reply whose data object carries the user's score as a string, read as
 * getData().getScore().
 */
package com.quavidor.sywl.syd.bean;

/**
 * Reply of /Api/User/getUserInfo.html.
 */
public class UserInfoJson extends NetRequestJson {
    private Data data;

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
