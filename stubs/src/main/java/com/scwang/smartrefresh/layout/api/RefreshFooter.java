/* Stand-in for SmartRefreshLayout 1.0.x's RefreshFooter: a footer view placed in the layout. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {

    /** 设置没有更多数据；返回是否已设置 */
    boolean setLoadmoreFinished(boolean finished);
}
