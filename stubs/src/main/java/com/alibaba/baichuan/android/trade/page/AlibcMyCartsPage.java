/* Stand-in for the Alibaba Baichuan trade SDK, which can not be had here: the cart page, at a fixed address. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {

    public static final String URL = "https://h5.m.taobao.com/mlapp/cart.html";

    @Override
    public String getUrl() {
        return URL;
    }
}
