/*
 * Builds a dialog that shows a NumberProgressBar with an optional title, an optional message and a
 * replaceable content area, all inflated from one layout. A Builder collects the settings, and
 * build() passes it to the private constructor. The constructor runs initDialog, which inflates
 * the root view, applies each setting and calls setContentView. The window width is set later in
 * onCreate, when the dialog is first created for showing. While the dialog is up, callers push
 * progress into it through setNumberProgressBarValue.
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

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.quavidor.sywl.baseperject.R;

/**
 * 带提示的进度对话框类
 */
public class NumberProgressDialog extends Dialog implements View.OnClickListener {

    /**
     * Runs when the dialog is first created for showing, after the constructor has already set the
     * content. It widens the window to 80% of the screen; for example, 1080 px wide gives
     * (int)(1080 * 0.8) = 864 px. If there is no window, resizing is skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics(); // 获取手机尺寸
            params.width = (int) (dm.widthPixels * 0.8); // 宽度为屏幕宽度的80%
            dialogWindow.setAttributes(params);
        }
    }

    /**
     * 取消按钮id
     */
    public static final int POSITIVE_BUTTON = R.id.tv_cancel;
    /**
     * 确定按钮id
     */
    public static final int NEGATIVE_BUTTON = R.id.tv_sumbit;
    private TextView mTitleTv;
    private TextView mMessageTv;
    private FrameLayout mContentView;
    private RelativeLayout mButtonContainer;
    private OnDialogClickListener mDialogClickListener;
    private Object mExtraOutData;
    private View mDialogRootView;
    private NumberProgressBar numberProgressBar;
    /**
     * Holds the custom content view when that view is an EditText, as set by withCustomView;
     * otherwise it stays null.
     */
    private EditText mInputMessageEdt;

    /**
     * Private, so instances come only from Builder.build(). The super call applies the custom
     * dialog style before initDialog inflates and binds the layout.
     */
    private NumberProgressDialog(Builder builder) {
        super(builder.context, R.style.custom_dialog_style);
        initDialog(builder);
    }

    private void initDialog(Builder builder) {
        // Inflated with a null parent; the view is attached to the dialog only by the
        // setContentView call at the end of initDialog.
        mDialogRootView = View.inflate(builder.context,
                R.layout.number_progress_layout, null);
        // Kept in a field so that setNumberProgressBarValue can update the bar after the dialog is
        // built.
        numberProgressBar= (NumberProgressBar) mDialogRootView.findViewById(R.id.number_progress_bar);
        mTitleTv = (TextView) mDialogRootView.findViewById(R.id.tv_dialog_title);
        mContentView = (FrameLayout) mDialogRootView.findViewById(R.id.fl_custom_content);

        //背景是否透明
        if(builder.backgroudTransparent){
            // Replaces the layout's own root background only when the builder asked for
            // transparency; otherwise the layout's background is kept.
            Drawable drawable=getContext().getResources().getDrawable(R.drawable.bg_dialog_transparent);
            mDialogRootView.setBackground(drawable);
        }

        // 1. title
        if (!TextUtils.isEmpty(builder.title) && mTitleTv != null){
            // The title view is made visible only for a non-empty title, so a null or empty title
            // leaves its layout visibility unchanged.
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(builder.title);
        }
        // 2. message
        if (!TextUtils.isEmpty(builder.message)) {
            // The message view is looked up only when there is text, so mMessageTv stays null for
            // an empty message.
            mMessageTv = (TextView) mDialogRootView.findViewById(R
                    .id.tv_dialog_message);
            mMessageTv.setText(builder.message);
        }
        // 5. set touch outside cancelable
        setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
        // One builder flag drives both outside-touch and back-key cancelling; it is true unless
        // the builder turned it off.
        setCancelable(builder.cancelableOnTouchOutside);
        // 6. init custom view
        if (builder.customView != null || builder.customViewId != null) {
            // Runs if either a view or a layout id was supplied; withCustomView decides which one
            // is used.
            withCustomView(builder);
        }
        // Called last, so the root view is attached with every option above already applied.
        setContentView(mDialogRootView);
    }

    /**
     * 设置NumberProgressBar的值
     * @param progress
     */
    public void setNumberProgressBarValue(int progress){
        // The bar was looked up once in initDialog, so this can be called any time after build(),
        // whether or not the dialog is showing.
        if(numberProgressBar!=null)
            numberProgressBar.setProgress(progress);
    }

    /**
     * 自定义输入框
     * @param builder
     */
    private void withCustomView(Builder builder) {
        // When both customView and customViewId are set, the id wins: the inflated layout
        // overwrites the view that was passed in.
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
        // The custom view fills the content frame, centred, with 10 px margins on every side;
        // FrameLayout margins are in pixels, not dp.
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

        // An EditText custom view is remembered in mInputMessageEdt so its text can be read later.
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
    public NumberProgressDialog withViewClickListener(View view, OnDialogClickListener
            listener) {
        // Stores the listener in the dialog's single listener field and routes the view's clicks
        // to this dialog's onClick. It returns the dialog so calls can be chained.
        mDialogClickListener = listener;
        view.setOnClickListener(this);
        return this;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Callback that receives the clicked view plus extra data, such as the text of an EditText
     * custom view.
     */
    public interface OnDialogClickListener {
        void onClick(View v, Object extraOutData);
    }

    /**
     * The fields are package-private and are read directly by the dialog's initDialog. Each call
     * to build() makes a new dialog from the current settings.
     */
    public static class Builder {
        String title;
        String message;
        String posButtonText;
        String negButtonText;
        View customView;
        /**
         * A boxed Integer, so null means that no layout id was given.
         */
        Integer customViewId;
        boolean cancelableOnTouchOutside = true;
        //是否显示所带按钮
        boolean isShowButton=true;
        OnDialogClickListener dialogClickListener;
        Context context;
        boolean backgroudTransparent;

        public Builder(Context ctx) {
            this.context = ctx;
        }
        public Builder(Context ctx,boolean isShowButton) {
            this.context = ctx;
            this.isShowButton = isShowButton;
        }

        public NumberProgressDialog build() {
            return new NumberProgressDialog(this);
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the string resource through the builder's context right away, so a context must
         * be present; both constructors set one.
         */
        public Builder title(int titleId) {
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
         * Off by default; when it is true, initDialog swaps the root background for the
         * transparent drawable.
         */
        public Builder backgroundTransparent(boolean backgroudTransparent){
            this.backgroudTransparent = backgroudTransparent;
            return this;
        }
    }
}
