/*
 * Shows the user agreement layout without a title bar. It handles no messages and loads no data,
 * and its only action is the back view, which finishes the activity.
 */
package com.quavidor.sywl.syd.login;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;

/**
 * The user agreement, as plain text.
 */
public class ProtocolActivity extends ImmersionBaseActivity {

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void handleMessage(Message message) {
    }

    @Override
    protected void initView() {
        // Finishing removes this screen, so the user returns to the one that opened it.
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
