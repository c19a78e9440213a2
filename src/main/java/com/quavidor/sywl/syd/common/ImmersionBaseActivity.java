package com.quavidor.sywl.syd.common;

import android.os.Bundle;
import android.util.TypedValue;

import com.quavidor.sywl.syd.R;

/**
 * BaseActivity with the immersive status bar applied once the page is built.
 */
public abstract class ImmersionBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
    }

    /** 主题的 colorPrimary */
    public int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }
}
