package com.quavidor.sywl.syd.bean;

/**
 * The splash picture: its address, and where DownloadFileService saved it.
 */
public class Splash extends BaseBean {
    private String burl;
    private String savePath;

    public Splash(String burl) {
        this.burl = burl;
    }

    public String getBurl() {
        return burl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
