package com.quavidor.sywl.syd.bean;

/**
 * Reply of /Api/User/feedback.html.
 */
public class FeedBackJson extends NetRequestJson {
}
