/*
 * One search-history entry: the typed words and a long time stamp. Both fields have setters, so
 * entries are built and updated in code. toString prints both fields.
 */
package com.quavidor.sywl.syd.bean;

/**
 * One entry of the local search history (kept as JSON under "histroy_search").
 */
public class HistorySearch extends BaseBean {
    private String keyWords;
    private long timeStamp;

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "HistorySearch{keyWords='" + keyWords + "', timeStamp=" + timeStamp + "}";
    }
}
