/*
 * Builds a configurable dialog through a nested Builder. The Builder collects the title, message,
 * button texts, image, custom content, cancel behaviour and a click listener. build() hands the
 * Builder to the private constructor, which inflates commdiolg_layout and applies each setting in
 * initDialog before setting the content view. onCreate then sizes the window to 75% of the screen
 * width. Clicks on the two buttons, or on any view registered through withViewClickListener, go to
 * onClick. onClick dismisses the dialog for the two buttons and passes the clicked view, plus any
 * text from a custom EditText, to the one shared listener.
 */
package com.quavidor.sywl.syd.common.custom;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavidor.sywl.syd.R;

/**
 * 自定义的Dialog
 */

public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the id of tv_cancel, the view bound to mPositiveBtn. onClick matches clicked view ids
     * against this constant and NEGATIVE_BUTTON, so both must match the views in commdiolg_layout
     * and differ from each other.
     */
    public static final int POSITIVE_BUTTON = R.id.tv_cancel;//关闭弹框
    public static final int NEGATIVE_BUTTON = R.id.tv_sumbit;//提交按钮
    /**
     * One listener shared by both buttons and by every view passed to withViewClickListener; each
     * later registration replaces the earlier one.
     */
    private OnDialogClickListener mDialogClickListener;//用户自定义事件
    private View mDialogRootView;//对话框的主布局

    private TextView mPositiveBtn;//积极按钮
    private TextView mNegativeBtn;//消极按钮

    private TextView mMessageTv;//内容信息
    private TextView mTitleTv;//标题信息

    private FrameLayout mContentView;//自定义dialog内容加载的布局
    private EditText mInputMessageEdt;//输入类容的edittext

    /**
     * Stays null unless the custom content view is an EditText. Once set, it keeps the last text
     * read and is passed to the listener on each click.
     */
    private Object mExtraOutData;//对外输出的数据

    private RelativeLayout mButtonContainer;//消极和积极按钮的容器
    private ImageView ivDialogImage;//提示图片

    /**
     * 接口回调监听，当Dialog被点击的时候需要回调
     */
    public interface OnDialogClickListener {
        /**
         * 对外回调用户的点击事件的情况
         *
         * @param v 点击事件
         * @param o 输出数据
         */
        void onClick(View v, Object o);
    }

    /**
     * 对话框的建造者
     */
    public static class Builder {

        //对话框的title
        String title;
        //对话框的message
        String message;
        //对话框积极的按钮的文字
        String posButtonText;
        //对话框消极的按钮的文字
        String negButtonText;

        //是否可取消
        boolean cancelableOnTouchOutside;

        //对话框的图片资源Id,0表示不显示
        int resId;

        //自定义对话框内容显示View
        View customView;

        //自定义对话框内容的资源的Id
        Integer customViewId;

        //对话框的监听器，用于处理对话框的点击事件
        OnDialogClickListener dialogClickListener;

        //是否需要按钮
        boolean isShowButton;

        //背景是否透明，true：透明  false：不透明
        boolean backgroudTransparent;

        //上下文
        Context context;

        /**
         * Defaults are: cancelable, buttons shown, image id 0 so no image is set, no transparent
         * background, and no listener.
         */
        public Builder(Context context) {
            this.cancelableOnTouchOutside = true;
            this.context = context;
            isShowButton = true;
        }

        public Builder(Context context, boolean isShowButton) {
            this.cancelableOnTouchOutside = true;
            this.context = context;
            this.isShowButton = isShowButton;
        }

        /**
         * 构建本自定义对话框
         *
         * @return Built dialog.
         */
        public CommonDialog build() {
            // Each call creates a new dialog from the Builder's current values. The Builder itself
            // is not changed, so it can build more than one dialog.
            return new CommonDialog(this);
        }

        /**
         * 设置标题文字
         *
         * @param title dialog的标题
         * @return Builder建造者
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置标题文字,指定string资源的id即可
         *
         * @param stringResId 字符串资源的ID
         * @return Builder建造者
         */
        public Builder title(int stringResId) {
            // Resolves the string at once through the Builder's context, so that context must be
            // non-null when this is called.
            title(context.getResources().getString(stringResId));
            return this;
        }

        /**
         * 设置对话框显示内容
         *
         * @param message 内容
         * @return Builder建造者
         */
        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置dialog积极按钮的文字
         *
         * @param posButtonText dialog左边按钮的文字
         * @return Builder建造者
         */
        public Builder posButtonText(String posButtonText) {
            this.posButtonText = posButtonText;
            return this;
        }

        /**
         * 设置dialog消极按钮的文字
         *
         * @param negButtonText dialog右边按钮的文字
         * @return Builder建造者
         */
        public Builder negButtonText(String negButtonText) {
            this.negButtonText = negButtonText;
            return this;
        }

        /**
         * 设置弹出提示对话框的图标
         *
         * @param resid 资源ID
         * @return Builder建造者
         */
        public Builder ivImageRes(int resid) {
            this.resId = resid;
            return this;
        }

        /**
         * 设置自定义的View（布局）
         *
         * @param customView View view也可以有动态的内容显示
         * @return Builder建造者
         */
        public Builder customView(View customView) {
            this.customView = customView;
            return this;
        }

        /**
         * 设置自定义的View（布局）资源的ID
         *
         * @param customViewId 自定义View的布局ID
         * @return Builder建造者
         */
        public Builder customViewId(int customViewId) {
            // Stored as a boxed Integer so that null means unset. If both this and customView are
            // given, the layout inflated from this id wins.
            this.customViewId = customViewId;
            return this;
        }

        /**
         * 设置对话框是否可取消（包括点击对话框外部取消）
         *
         * @param cancelableOnTouchOutside true：可取消   false：不可取消
         * @return Builder建造者
         */
        public Builder cancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            // This one flag drives both setCanceledOnTouchOutside and setCancelable, so false also
            // stops the back key from closing the dialog.
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        /**
         * 设置对话框监听注册
         *
         * @param dialogClickListener 对话框的监听
         * @return Builder建造者
         */
        public Builder dialogClickListener(OnDialogClickListener dialogClickListener) {
            this.dialogClickListener = dialogClickListener;
            return this;
        }

        /**
         * 设置对话框的背景透明情况的选择设置，透明还是不透明
         *
         * @param backgroudTransparent boolean类型 true：背景透明的对话框  false：背景不透明的对话框
         * @return Builder建造者
         */
        public Builder backgroundTransparent(boolean backgroudTransparent) {
            this.backgroudTransparent = backgroudTransparent;
            return this;
        }
    }


    /**
     * 私有的构造函数，用于内部构建对话框
     *
     * @param builder 本类的内部类Builder（Builder--->建造者模式）
     */
    private CommonDialog(Builder builder) {
        // The whole view tree is built and set as content here in the constructor, before onCreate
        // runs on the first show.
        super(builder.context, R.style.common_dialog_style);
        initDialog(builder);
    }

    /**
     * 将对话框宽度设置为屏幕宽度的75%
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = getContext().getResources().getDisplayMetrics();
            // The cast truncates: a 1080 px wide screen gives 810 px, and a 1079 px screen gives
            // 809.25, stored as 809. The height keeps the window's existing value.
            lp.width = (int) (d.widthPixels * 0.75);
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * 初始化对话框
     *
     * @param builder 建造者
     */
    private void initDialog(Builder builder) {

        mDialogRootView = View.inflate(builder.context, R.layout.commdiolg_layout, null);

        //查找各个控件
        ivDialogImage = (ImageView) mDialogRootView.findViewById(R.id.iv_dilog_image);
        //积极按钮
        mPositiveBtn = (TextView) mDialogRootView.findViewById(R.id.tv_cancel);
        //消极按钮
        mNegativeBtn = (TextView) mDialogRootView.findViewById(R.id.tv_sumbit);
        mButtonContainer = (RelativeLayout) mDialogRootView.findViewById(R.id.rl_button_container);
        mTitleTv = (TextView) mDialogRootView.findViewById(R.id.tv_dialog_title);
        mContentView = (FrameLayout) mDialogRootView.findViewById(R.id.fl_custom_content);

        // Hides the whole container, so both buttons disappear together; they cannot be hidden one
        // at a time here.
        if (!builder.isShowButton) {
            mButtonContainer.setVisibility(View.GONE);
        }

        //判断是否需要背景透明
        if (builder.backgroudTransparent) {
            Drawable drawableTransparent = getContext().getResources().getDrawable(R.drawable.bg_dialog_transparent);//透明背景的图片
            mDialogRootView.setBackground(drawableTransparent);
        }


        //判断title是否为空的情况下，表示需要显示title
        if (!TextUtils.isEmpty(builder.title) && null != mTitleTv) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(builder.title);
        }

        //判断dialog的消息文字
        if (!TextUtils.isEmpty(builder.message)) {
            // mMessageTv is looked up only when a message is given and stays null otherwise.
            mMessageTv = (TextView) mDialogRootView.findViewById(R.id.tv_dialog_message);
            mMessageTv.setText(builder.message);
        }

        //判断是否需要积极按钮
        if (!TextUtils.isEmpty(builder.posButtonText)) {
            mPositiveBtn.setText(builder.posButtonText);

        }
        //判断是否需要消极按钮
        if (!TextUtils.isEmpty(builder.negButtonText)) {
            mNegativeBtn.setText(builder.negButtonText);
        }
        //如果不为0表示需要显示，否则就不显示
        if (0 != builder.resId) {
            // With resId 0 no call is made, so the image view keeps the layout's default content.
            ivDialogImage.setImageResource(builder.resId);
        }

        setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
        setCancelable(builder.cancelableOnTouchOutside);

        //判断是否需要自定义View显示，但是形式依然是dialog，只是显示的形式不同
        if (null != builder.customView || null != builder.customViewId) {
            withCustomView(builder);
        }

        //判断是否需要dialog的点击监听事件
        if (null != builder.dialogClickListener) {
            // Button click handlers are attached only when a listener was set on the Builder.
            // Without one, tapping either button runs no code of this class and does not dismiss
            // the dialog through it.
            mDialogClickListener = builder.dialogClickListener;
            mPositiveBtn.setOnClickListener(this);
            mNegativeBtn.setOnClickListener(this);
        }

        setContentView(mDialogRootView);
    }

    /**
     * 解析自定义View的具体操作
     *
     * @param builder Builder类 建筑者
     */
    private void withCustomView(Builder builder) {
        View customView = null;
        if (null != builder.customView) {
            customView = builder.customView;
        }
        // Checked after customView, so the inflated layout replaces a directly supplied view when
        // both are set.
        if (null != builder.customViewId) {
            customView = View.inflate(builder.context, builder.customViewId, null);
        }

        //居中显示在屏幕中央
        if (mContentView.getChildCount() > 0) {
            mContentView.removeAllViews();
        }
        // Fills the frame with a 10 px margin on each side; LayoutParams margins are in pixels,
        // not dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        layoutParams.topMargin = 10;
        layoutParams.bottomMargin = 10;

        if (mContentView.getChildCount() > 0) {
            mContentView.removeAllViewsInLayout();
        }

        //判断是否有edittext显示
        if (EditText.class.isInstance(customView)) {
            mInputMessageEdt = (EditText) customView;
        }
        mContentView.addView(customView, layoutParams);
    }

    /**
     * 自定义Dialog实现点击监听
     *
     * @param view                需要监听点击的控件
     * @param onDialogClickListener 接口实现监听回调
     * @return Dialog自身对象
     */
    public CommonDialog withViewClickListener(View view, OnDialogClickListener onDialogClickListener) {
        // Replaces the listener used for every click, including the two buttons if initDialog
        // wired them.
        mDialogClickListener = onDialogClickListener;
        view.setOnClickListener(this);
        return this;
    }

    /**
     * 对话框被点击时候发生回调事件
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dialog is dismissed before the listener runs, so the callback sees it already
        // closed. The listener gets the clicked button and the EditText text, or null when there
        // is no EditText.
        if (id == POSITIVE_BUTTON) {
            dismiss();
            if (null != mDialogClickListener) {
                if (null != mInputMessageEdt) {
                    mExtraOutData = mInputMessageEdt.getText().toString();
                }
                mDialogClickListener.onClick(mPositiveBtn, mExtraOutData);
            }
        } else if (id == NEGATIVE_BUTTON) {
            dismiss();
            if (null != mDialogClickListener) {
                if (null != mInputMessageEdt) {
                    mExtraOutData = mInputMessageEdt.getText().toString();
                }
                mDialogClickListener.onClick(mNegativeBtn, mExtraOutData);
            }
        } else {
            // Views registered through withViewClickListener do not dismiss the dialog; the
            // listener decides whether to close it.
            if (null != mDialogClickListener) {
                if (null != mInputMessageEdt) {
                    mExtraOutData = mInputMessageEdt.getText().toString();
                }
                mDialogClickListener.onClick(view, mExtraOutData);
            }
        }
    }
}
