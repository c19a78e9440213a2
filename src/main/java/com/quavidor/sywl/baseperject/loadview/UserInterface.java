package com.quavidor.sywl.baseperject.loadview;

/**
 * A page that switches between its content, loading, empty and error views.
 */
public interface UserInterface {

    void showContentView(boolean withAnim);

    void showLoadingView(boolean withAnim);

    void showEmptyView(boolean withAnim);

    void showLoadingErrorView();

    boolean showContentViewWhenFirstEnter();

    boolean showLoadingViewWhenFirstEnter();

    void dismissLoadingView(boolean withAnim);
}
