/*
 * Builds its spinner and message in the constructor and starts in the loading state. setLoadError
 * records the page and switches to the error look. A tap then clears that record, puts the view
 * back in the loading look, asks the page to show its loading view, and finally calls the
 * callback's onReload so the caller can fetch again.
 */
package com.quavidor.sywl.baseperject.loadview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading overlay: a spinner while loading; after setLoadError a "load failed" message that
 * reloads on a tap.
 */
public class LoadingView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView messageView;
    private LoadingViewCallBack callBack;
    private UserInterface userInterface;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Because the overlay is clickable, it takes taps itself instead of passing them to the
        // page under it.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setText("加载中...");
        addView(messageView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while loading do nothing, because userInterface stays null until
                // setLoadError sets it.
                if (userInterface == null) {
                    return;
                }
                // Kept in a local because setLoading clears the field before the page is told to
                // show loading.
                UserInterface ui = userInterface;
                setLoading();
                ui.showLoadingView(false);
                if (callBack != null) {
                    callBack.onReload(LoadingView.this);
                }
            }
        });
    }

    private void setLoading() {
        userInterface = null;
        progressBar.setVisibility(VISIBLE);
        messageView.setText("加载中...");
    }

    public void setOnLoadingViewCallBack(LoadingViewCallBack callBack) {
        this.callBack = callBack;
    }

    /** 显示加载失败，点击后重新加载 */
    public void setLoadError(UserInterface ui) {
        this.userInterface = ui;
        progressBar.setVisibility(GONE);
        messageView.setText("加载失败，点击重新加载");
        setVisibility(VISIBLE);
    }

    public interface LoadingViewCallBack {
        void onReload(LoadingView view);

        void onGoToHomePage();

        void onContactService();
    }
}
