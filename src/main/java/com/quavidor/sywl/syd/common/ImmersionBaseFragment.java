package com.quavidor.sywl.syd.common;

import android.os.Bundle;

/**
 * BaseFragment that applies its own status-bar style whenever it becomes the shown tab.
 */
public abstract class ImmersionBaseFragment extends BaseFragment {

    protected abstract void immersionInit();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            immersionInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            immersionInit();
        }
    }
}
