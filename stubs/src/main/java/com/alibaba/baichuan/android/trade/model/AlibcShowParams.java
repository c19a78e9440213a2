/* Stand-in for the Alibaba Baichuan trade SDK, which can not be had here. */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    private OpenType openType = OpenType.H5;

    public AlibcShowParams() {
    }

    public AlibcShowParams(OpenType openType, boolean isClose) {
        this.openType = openType;
    }

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }
}
