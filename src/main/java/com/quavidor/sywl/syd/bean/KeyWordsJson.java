/*
 * Holds a keyword-list reply. Its data holds a list of entries, each wrapping one keywords string,
 * so callers map the list through getKeywords() to get plain strings.
 */
package com.quavidor.sywl.syd.bean;

import java.util.List;

/**
 * Reply of /Api/Search/getKeyWords.html.
 */
public class KeyWordsJson extends NetRequestJson {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends BaseBean {
        private List<DataList> list;

        public List<DataList> getList() {
            return list;
        }

        public static class DataList extends BaseBean {
            private String keywords;

            public String getKeywords() {
                return keywords;
            }
        }
    }
}
