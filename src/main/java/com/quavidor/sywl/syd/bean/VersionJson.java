/*
 * Holds a version reply: data carries the version, its display name and a download address, all as
 * strings. To compare versions a caller must parse version first, because comparing as strings
 * ranks "10" below "9".
 */
package com.quavidor.sywl.syd.bean;

/**
 * Reply of /Api/App/getNewVersion.html.
 */
public class VersionJson extends NetRequestJson {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends BaseBean {
        private String version;
        private String version_name;
        private String download_url;

        public String getVersion() {
            return version;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
