/* Stand-in for the Alibaba Baichuan trade SDK, which can not be had here. */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {

    public ResultType resultType;

    public enum ResultType {
        TYPECART, TYPEPAY
    }

    @Override
    public String toString() {
        return "AlibcTradeResult{resultType=" + resultType + "}";
    }
}
