/*
 * Callback that receives a height value whenever a scroll is reported.
 */
package com.quavidor.sywl.baseperject.pullLoadMoreRecyclerView;

public interface AddScrollRecycleViewListener {
    void onScroll(int height);
}
