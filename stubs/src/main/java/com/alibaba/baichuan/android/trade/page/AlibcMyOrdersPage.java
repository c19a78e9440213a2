/* Stand-in for the Alibaba Baichuan trade SDK, which can not be had here: the orders page, at a fixed address. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {

    public static final String URL = "https://h5.m.taobao.com/mlapp/olist.html";
    private final int status;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
    }

    @Override
    public String getUrl() {
        return URL + "?tabCode=" + status;
    }
}
