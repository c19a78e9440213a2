/*
 * Lets a view report whether it may currently be pulled down or up.
 */
package com.quavidor.sywl.baseperject.pullLoadMoreExpandListView;

public interface Pullable {
    public boolean canPullDown();

    public boolean canPullUp();
}
