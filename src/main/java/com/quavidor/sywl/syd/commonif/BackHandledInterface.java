package com.quavidor.sywl.syd.commonif;

import com.quavidor.sywl.syd.common.BaseFragment;

/**
 * A host activity that is told which fragment handles the back key.
 */
public interface BackHandledInterface {
    void setSelectedFragment(BaseFragment selectedFragment);
}
