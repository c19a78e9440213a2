/*
 * Builds a confirmation dialog from settings gathered by the nested Builder. build() hands the
 * Builder to the private constructor, which inflates the layout, fills in the texts, optionally
 * embeds a custom view and installs the result as content. On first show, onCreate widens the
 * window to a share of the screen width. Clicks on the two buttons, or on views registered through
 * withViewClickListener, all go to onClick, which passes the clicked view and any embedded
 * EditText text to one OnDialogClickListener.
 */
package com.quavidor.sywl.baseperject.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavidor.sywl.baseperject.R;

/***
 * 自定义公共Dialog
 */
public class DeleteVisitRecordCommonDialog extends Dialog implements View.OnClickListener {
    /**
     * Layout ids that onClick compares with v.getId() to tell the two buttons apart; any other id
     * counts as a view registered through withViewClickListener.
     */
    public static final int POSITIVE_BUTTON = R.id.tv_cancel;//取消
    public static final int NEGATIVE_BUTTON = R.id.tv_sumbit;//确定

    private FrameLayout mContentView;
    private TextView mTitleTv;
    private TextView mMessageTv;
    private RelativeLayout mButtonContainer;
    private TextView mPositiveBtn, mNegativeBtn;
    private EditText mInputMessageEdt;

    private View mDialogRootView;
    /**
     * One listener serves every click route; withViewClickListener overwrites the Builder's
     * listener, so the buttons then report to the new one too.
     */
    private OnDialogClickListener mDialogClickListener;
    /**
     * Text captured from the EditText at the last click; it stays null when the custom view is not
     * an EditText.
     */
    private Object mExtraOutData;

    /**
     * Runs on first show, after the constructor has already set the content, and changes only the
     * window width.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // On a screen 1080 px wide, 1080 * 0.80 = 864.0, cast to 864 px.
        lp.width = (int) (d.widthPixels * 0.80); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }


    /**
     * All setup happens here, so the views and listeners are ready as soon as build() returns,
     * before show().
     */
    private DeleteVisitRecordCommonDialog(Builder builder) {
        super(builder.context, R.style.custom_dialog_style);
        initDialog(builder);
    }

    /**
     * 初始化Dialog
     *
     * @param builder
     */
    private void initDialog(Builder builder) {
        // The button, container and content views below are used without null checks, so this
        // layout must contain each of those ids.
        mDialogRootView = View.inflate(builder.context, R.layout.delete_visitrecord_layout, null);
        mPositiveBtn = (TextView) mDialogRootView.findViewById(R.id.tv_cancel);
        mNegativeBtn = (TextView) mDialogRootView.findViewById(R.id.tv_sumbit);
        mButtonContainer = (RelativeLayout) mDialogRootView.findViewById(R.id.rl_button_container);
        mTitleTv = (TextView) mDialogRootView.findViewById(R.id.tv_dialog_title);
        mContentView = (FrameLayout) mDialogRootView.findViewById(R.id.fl_custom_content);
        if (!builder.isShowButton) {
            mButtonContainer.setVisibility(View.GONE);
        }
        if (builder.backgroudTransparent) {
            Drawable mDrawable = getContext().getResources().getDrawable(R.drawable.bg_dialog_transparent);
            mDialogRootView.setBackground(mDrawable);
        }
        //设置文本
        if (!TextUtils.isEmpty(builder.title) && mTitleTv != null) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(builder.title);
        }
        // The message view is looked up only when there is text; otherwise the layout's own text
        // stays and mMessageTv remains null.
        if (!TextUtils.isEmpty(builder.message)) {
            mMessageTv = (TextView) mDialogRootView.findViewById(R.id.tv_dialog_message);
            mMessageTv.setText(builder.message);
        }
        if (!TextUtils.isEmpty(builder.posButtonText)) {
            mPositiveBtn.setText(builder.posButtonText);
        }
        if (!TextUtils.isEmpty(builder.negButtonText)) {
            mNegativeBtn.setText(builder.negButtonText);
        }
        // One flag drives both outside-touch and back-key cancelling, so false blocks both.
        setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);//设置是否点击外围消失
        setCancelable(builder.cancelableOnTouchOutside);//设置Dialog是否可以取消
        if (builder.customView != null || builder.customViewId != null) {
            withCustomView(builder);
        }
        // Without a Builder listener the buttons get no click handler here, so tapping them
        // neither dismisses nor reports.
        if (builder.dialogClickListener != null) {//设置回调
            mDialogClickListener = builder.dialogClickListener;
            mPositiveBtn.setOnClickListener(this);
            mNegativeBtn.setOnClickListener(this);
        }
        setContentView(mDialogRootView);
    }


    /**
     * Puts the custom view into the content frame, filling it with a 10 px margin on each side.
     */
    private void withCustomView(Builder builder) {
        View mView = null;
        if (builder.customView != null) {
            mView = builder.customView;
        }
        // Checked after customView, so when both are set the inflated layout wins.
        if (builder.customViewId != null) {
            mView = View.inflate(builder.context, builder.customViewId, null);
        }
        //Add the custom view to its container.
        if (mContentView.getChildCount() > 0) {
            mContentView.removeAllViews();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.leftMargin = 10;
        params.rightMargin = 10;
        params.topMargin = 10;
        params.bottomMargin = 10;
        if (mContentView.getChildCount() > 0) {
            mContentView.removeAllViewsInLayout();
        }
        // Only a custom view that is itself an EditText is captured; one nested inside a layout is
        // not read on click.
        if (EditText.class.isInstance(mView)) {
            mInputMessageEdt = (EditText) mView;
        }
        mContentView.addView(mView, params);
    }

    /**
     * Routes clicks on any view through onClick and replaces the listener the buttons use; returns
     * this for chaining.
     */
    public DeleteVisitRecordCommonDialog withViewClickListener(View view, OnDialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
        view.setOnClickListener(this);
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Button clicks dismiss first, then read the EditText and call back with the button
        // itself.
        if (id == POSITIVE_BUTTON) {
            dismiss();
            if (mDialogClickListener != null) {
                if (mInputMessageEdt != null) {
                    mExtraOutData = mInputMessageEdt.getText().toString();
                }
                mDialogClickListener.onClick(mPositiveBtn, mExtraOutData);
            }
        } else if (id == NEGATIVE_BUTTON) {
            dismiss();
            if (mDialogClickListener != null) {
                if (mInputMessageEdt != null) {
                    mExtraOutData = mInputMessageEdt.getText().toString();
                }
                mDialogClickListener.onClick(mNegativeBtn, mExtraOutData);
            }
        } else {
            // Clicks on other registered views leave the dialog open.
            if (mDialogClickListener != null) {
                if (mInputMessageEdt != null) {
                    mExtraOutData = mInputMessageEdt.getText().toString();
                }
                mDialogClickListener.onClick(v, mExtraOutData);
            }
        }
    }

    public interface OnDialogClickListener {
        void onClick(View view, Object outData);
    }

    /**
     * Setters only record values; each build() creates a new dialog from the current values.
     */
    public static class Builder {
        boolean cancelableOnTouchOutside = true;
        OnDialogClickListener dialogClickListener;
        Context context;
        String message;
        String title;
        boolean isShowButton = true;
        //自定义View
        Integer customViewId;
        View customView;
        //是否设置透明背景
        boolean backgroudTransparent;
        String posButtonText;
        String negButtonText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, boolean isShowButton) {
            this.context = context;
            this.isShowButton = isShowButton;
        }

        public DeleteVisitRecordCommonDialog build() {
            return new DeleteVisitRecordCommonDialog(this);
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the string resource through the Builder's context when called.
         */
        public Builder title(int titleRes) {
            title(context.getResources().getString(titleRes));
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder posButtonText(String posButtonText) {
            this.posButtonText = posButtonText;
            return this;
        }

        public Builder negButtonText(String negButtonText) {
            this.negButtonText = negButtonText;
            return this;
        }

        public Builder customView(View view) {
            customView = view;
            return this;
        }

        public Builder customViewId(int viewId) {
            customViewId = viewId;
            return this;
        }

        public Builder cancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder dialogClickListener(OnDialogClickListener dialogClickListener) {
            this.dialogClickListener = dialogClickListener;
            return this;
        }

        public Builder backgroundTransparent(boolean backgroundTransparent) {
            this.backgroudTransparent = backgroundTransparent;
            return this;
        }

    }
}
