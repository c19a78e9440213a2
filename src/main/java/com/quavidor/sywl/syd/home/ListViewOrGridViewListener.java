package com.quavidor.sywl.syd.home;

/**
 * Told when the list / grid switch is tapped.
 */
public interface ListViewOrGridViewListener {
    void onClickListViewOrGridView(boolean isCheck);
}
