/*
 * A footer view for the refresh layout, made of a small spinner and a line of text, both centred.
 * setLoadmoreFinished switches between the loading state and the finished state.
 * setBallPulseViewVisible returns the text to the loading wording, whatever state came before.
 */
package com.quavidor.sywl.syd.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The lists' load-more footer: a spinner while a page loads, "no more data" once finished.
 */
public class LoadMoreFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar ballPulseView;
    private final TextView textView;

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        ballPulseView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(ballPulseView);
        textView = new TextView(context);
        // Padding is in raw pixels (16 left and right, 24 top and bottom), so its size on screen
        // changes with screen density.
        textView.setPadding(16, 24, 16, 24);
        addView(textView);
        setBallPulseViewVisible(true);
    }

    /** 显示加载动画（刷新后重新可加载） */
    public void setBallPulseViewVisible(boolean visible) {
        ballPulseView.setVisibility(visible ? VISIBLE : GONE);
        // The loading text is set even when visible is false, so hiding the spinner here still
        // shows the loading text rather than the finished text.
        textView.setText("正在加载...");
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        ballPulseView.setVisibility(finished ? GONE : VISIBLE);
        textView.setText(finished ? "没有更多数据了" : "正在加载...");
        // Returns true, reporting to the refresh layout that this footer shows the finished state
        // itself.
        return true;
    }
}
