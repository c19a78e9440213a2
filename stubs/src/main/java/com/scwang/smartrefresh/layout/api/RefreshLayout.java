/* Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: the type the listeners receive. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
