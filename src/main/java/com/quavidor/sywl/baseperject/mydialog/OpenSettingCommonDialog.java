/*
 * Builds a settings-prompt dialog from one layout, with a title, a message, two text buttons, an
 * optional button bar and a replaceable content area. A Builder gathers the options, and build()
 * calls the private constructor. The constructor's initDialog inflates the layout, applies each
 * option, wires the buttons and sets the content view; onCreate then sizes the window when the
 * dialog is first shown. Clicks from the two buttons, and from any view passed to
 * withViewClickListener, all go through onClick. For the buttons it dismisses the dialog, then
 * hands the view plus any EditText text to the one stored listener.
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

/**
 * 打开设置对话框类
 */
public class OpenSettingCommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Runs when the dialog is first created for showing, after initDialog has set the content. It
     * sets the window width to 75% of the screen; for example, 1080 px wide gives (int)(1080 *
     * 0.75) = 810 px.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics(); // 获取手机尺寸
        params.width = (int) (dm.widthPixels * 0.75); // 宽度为屏幕宽度的75%
        dialogWindow.setAttributes(params);
    }

    /**
     * 取消按钮id
     */
    public static final int POSITIVE_BUTTON = R.id.tv_cancel;
    /**
     * 确定按钮id
     */
    public static final int NEGATIVE_BUTTON = R.id.tv_sumbit;
    /**
     * Bound to R.id.tv_cancel, the same id as POSITIVE_BUTTON, so onClick reports this view in its
     * first branch.
     */
    private TextView mPositiveBtn;
    /**
     * Bound to R.id.tv_sumbit, the same id as NEGATIVE_BUTTON.
     */
    private TextView mNegativeBtn;
    private TextView mTitleTv;
    private TextView mMessageTv;
    private FrameLayout mContentView;
    private RelativeLayout mButtonContainer;
    private OnDialogClickListener mDialogClickListener;
    /**
     * The last value handed to the listener. It is refreshed from the EditText before each
     * callback and kept between clicks, and it stays null when there is no EditText.
     */
    private Object mExtraOutData;
    private View mDialogRootView;
    private EditText mInputMessageEdt;

    /**
     * Private, so instances come only from Builder.build(). The style is applied by the super call
     * before the layout is inflated and bound.
     */
    private OpenSettingCommonDialog(Builder builder) {
        super(builder.context, R.style.custom_dialog_style);
        initDialog(builder);
    }

    private void initDialog(Builder builder) {
        mDialogRootView = View.inflate(builder.context,
                R.layout.open_setting_dialog_layout, null);
        mPositiveBtn = (TextView) mDialogRootView.findViewById(R.id.tv_cancel);
        mNegativeBtn = (TextView) mDialogRootView.findViewById(R.id.tv_sumbit);
        mButtonContainer = (RelativeLayout) mDialogRootView.findViewById(R.id.rl_button_container);
        mTitleTv = (TextView) mDialogRootView.findViewById(R.id.tv_dialog_title);
        mContentView = (FrameLayout) mDialogRootView.findViewById(R.id.fl_custom_content);

        //按钮是否显示
        if (!builder.isShowButton) {
            // Hides the whole button bar, not just the buttons; GONE means the bar takes no space
            // in the layout.
            mButtonContainer.setVisibility(View.GONE);
        }
        //背景是否透明
        if(builder.backgroudTransparent){
            // Swaps the root background only when transparency was requested; otherwise the
            // layout's background stays.
            Drawable drawable=getContext().getResources().getDrawable(R.drawable.bg_dialog_transparent);
            mDialogRootView.setBackground(drawable);
        }
        // 1. title
        if (!TextUtils.isEmpty(builder.title) && mTitleTv != null){
            // Made visible only for a non-empty title; a null or empty title leaves the view as
            // the layout defines it.
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(builder.title);
        }
        // 2. message
        if (!TextUtils.isEmpty(builder.message)) {
            // Looked up only when there is message text, so mMessageTv stays null otherwise.
            mMessageTv = (TextView) mDialogRootView.findViewById(R
                    .id.tv_dialog_message);
            mMessageTv.setText(builder.message);
        }
        // 3. positive text
        if (!TextUtils.isEmpty(builder.posButtonText)) {
            // The button text from the layout is kept unless a non-empty text was given; the same
            // applies to the second button below.
            mPositiveBtn.setText(builder.posButtonText);
        }
        // 4. negative text
        if (!TextUtils.isEmpty(builder.negButtonText)) {
            mNegativeBtn.setText(builder.negButtonText);
        }
        // 5. set touch outside cancelable
        setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
        // One flag controls both outside-touch and back-key cancelling; it defaults to true in the
        // Builder.
        setCancelable(builder.cancelableOnTouchOutside);
        // 6. init custom view
        if (builder.customView != null || builder.customViewId != null) {
            // If both a view and a layout id were set, withCustomView uses the inflated layout.
            withCustomView(builder);
        }
        // 7. click listener
        if (builder.dialogClickListener != null) {
            // In initDialog the buttons get click handling only when the builder has a listener;
            // with none, this method wires no clicks to them.
            mDialogClickListener = builder.dialogClickListener;
            mPositiveBtn.setOnClickListener(this);
            mNegativeBtn.setOnClickListener(this);
        }
        // Attached last, so every option above is already applied to the root view.
        setContentView(mDialogRootView);
    }

    /**
     * 自定义输入框
     * @param builder
     */
    private void withCustomView(Builder builder) {
        // When both customView and customViewId are set, the id wins: the inflated layout replaces
        // the passed view.
        View customViewTV = null;
        if (builder.customView != null) {
            customViewTV = builder.customView;
        }
        if (builder.customViewId != null) {
            customViewTV = View.inflate(builder.context, builder.customViewId, null);
        }

        // clear content view and add custom view
        if (mContentView.getChildCount() > 0) {
            mContentView.removeAllViews();
        }
        // Fills the frame, centred, with 10 px margins on each side; FrameLayout margins are
        // pixels, not dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
         layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        layoutParams.topMargin = 10;
        layoutParams.bottomMargin = 10;

        if (mContentView.getChildCount() > 0) {
            mContentView.removeAllViewsInLayout();
        }

        // An EditText custom view is stored so onClick can pass its text to the listener.
        if (EditText.class.isInstance(customViewTV)) {
            mInputMessageEdt = (EditText) customViewTV;
        }
        mContentView.addView(customViewTV, layoutParams);
    }

    /**
     * 设置点击事件，一般用于带EditText值得自定义View
     * @param view
     * @param listener
     * @return
     */
    public OpenSettingCommonDialog withViewClickListener(View view, OnDialogClickListener
            listener) {
        // Overwrites the single stored listener. If the builder also gave one, later clicks on the
        // two buttons go to this new listener as well.
        mDialogClickListener = listener;
        view.setOnClickListener(this);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view's id with the two button ids to pick the branch.
        int id = v.getId();
        if (id == POSITIVE_BUTTON) {
            // Dismisses before calling back, so the listener runs while the dialog is already
            // closing.
            dismiss();
            if (mDialogClickListener != null) {
                if (mInputMessageEdt != null) {
                    // The text is read at click time, so the listener sees whatever the user typed
                    // last.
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
            // Any other view, such as one registered through withViewClickListener, reports its
            // click without closing the dialog.
            if (mDialogClickListener != null) {
                if (mInputMessageEdt != null) {
                    mExtraOutData = mInputMessageEdt.getText().toString();
                }
                mDialogClickListener.onClick(v, mExtraOutData);
            }
        }
    }

    /**
     * Callback that gets the clicked view and extra data, which is the EditText text when the
     * custom view is an EditText.
     */
    public interface OnDialogClickListener {
        void onClick(View v, Object extraOutData);
    }

    /**
     * The fields are package-private and are read directly by initDialog. Each build() creates a
     * separate dialog from the current settings.
     */
    public static class Builder {
        String title;
        String message;
        String posButtonText;
        String negButtonText;
        View customView;
        /**
         * A boxed Integer, so null means no layout id was given.
         */
        Integer customViewId;
        /**
         * True by default, so the dialog cancels on an outside touch or on back unless this is
         * turned off.
         */
        boolean cancelableOnTouchOutside = true;
        //是否显示所带按钮
        boolean isShowButton=true;
        OnDialogClickListener dialogClickListener;
        Context context;
        boolean backgroudTransparent;

        public Builder(Context ctx) {
            this.context = ctx;
        }
        /**
         * Pass false to hide the button bar; the one-argument constructor keeps the bar shown.
         */
        public Builder(Context ctx,boolean isShowButton) {
            this.context = ctx;
            this.isShowButton = isShowButton;
        }

        public OpenSettingCommonDialog build() {
            return new OpenSettingCommonDialog(this);
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleId) {
            // The string is resolved through the builder's context at once; both constructors set
            // that context.
            title(context.getResources().getString(titleId));
            return this;
        }

        public Builder message(String msg) {
            this.message = msg;
            return this;
        }

        public Builder posButtonText(String posTxt) {
            this.posButtonText = posTxt;
            return this;
        }

        public Builder negButtonText(String negTxt) {
            this.negButtonText = negTxt;
            return this;
        }

        public Builder customView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder customViewId(int customViewId) {
            this.customViewId = customViewId;
            return this;
        }

        public Builder cancelableOnTouchOutside(boolean enable) {
            this.cancelableOnTouchOutside = enable;
            return this;
        }

        public Builder dialogClickListener(OnDialogClickListener listener) {
            this.dialogClickListener = listener;
            return this;
        }

        /**
         * When true, initDialog replaces the root background with the transparent drawable.
         */
        public Builder backgroundTransparent(boolean backgroudTransparent){
            this.backgroudTransparent = backgroudTransparent;
            return this;
        }
    }
}
