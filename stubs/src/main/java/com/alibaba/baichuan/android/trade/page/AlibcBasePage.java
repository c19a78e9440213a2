/* Stand-in for the Alibaba Baichuan trade SDK, which can not be had here: a page to show. */
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    public abstract String getUrl();
}
