/* Stand-in for the Alibaba Baichuan trade SDK, which can not be had here. */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5, Native
}
