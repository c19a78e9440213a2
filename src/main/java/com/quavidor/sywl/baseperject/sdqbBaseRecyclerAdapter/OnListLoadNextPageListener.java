/*
 * Callback a list calls to ask for its next page, receiving the content view.
 */
package com.quavidor.sywl.baseperject.sdqbBaseRecyclerAdapter;

import android.view.View;

public interface OnListLoadNextPageListener {
    /**
     * 加载更多
     */
    void onLoadNextPage(View contentView);
}
