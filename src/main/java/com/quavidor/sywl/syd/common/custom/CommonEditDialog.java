/*
 * Builds an input dialog through a nested Builder. build() hands the collected settings to the
 * private constructor, which inflates input_dialog_layout and calls the keyboard helper on its
 * edit_input_code field. It then pre-fills that field from a numeric default and applies the
 * title, message, button, cancel and custom-content settings before setting the content view.
 * onCreate sizes the window to 75% of the screen width. Each click routed to onClick first calls
 * the keyboard close helper; the two built-in controls then dismiss the dialog, and the one shared
 * listener gets the clicked view and the input field's current text.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavidor.sywl.syd.R;
import com.fensato.abrahamcaijin.commonutil.AppKeyBoardMgr;

import java.math.BigInteger;

/**
 * 带输入框的自定义Dialog
 */

public class CommonEditDialog extends Dialog implements View.OnClickListener {

    /**
     * Id of the tv_go text view. The negative id belongs to a RelativeLayout, so mNegativeBtn is
     * typed as a layout rather than a TextView.
     */
    public static final int POSITIVE_BUTTON = R.id.tv_go;//确定按钮
    public static final int NEGATIVE_BUTTON = R.id.ll_dismiss_dialog;//关闭弹框
    private OnDialogClickListener mDialogClickListener;//用户自定义事件
    private View mDialogRootView;//对话框的主布局

    private TextView mPositiveBtn;//积极按钮
    private RelativeLayout mNegativeBtn;//消极按钮

    private TextView mMessageTv;//内容信息
    private TextView mTitleTv;//标题信息

    private FrameLayout mContentView;//自定义dialog内容加载的布局
    /**
     * Set only when the custom content view is itself an EditText. onClick reads mInputMessage
     * instead, so text typed into such a custom field is not reported.
     */
    private EditText mInputMessageEdt;//输入类容的edittext

    /**
     * Typed as String here, unlike the Object in the plain dialog; holds the last text read from
     * mInputMessage.
     */
    private String mExtraOutData;//对外输出的数据

    private RelativeLayout mButtonContainer;//消极和积极按钮的容器

    /**
     * The layout's built-in input field; its text is what onClick passes to the listener.
     */
    private EditText mInputMessage;
    /**
     * Kept so onClick can pass it to the keyboard close helper long after initDialog has returned.
     */
    private Context mContext;

    /**
     * 接口回调监听，当Dialog被点击的时候需要回调
     */
    public interface OnDialogClickListener {
        /**
         * 对外回调用户的点击事件的情况
         *
         * @param v 点击事件
         * @param s 输出数据
         */
        void onClick(View v, String s);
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
        //输入框默认显示的文字
        String inputText;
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
         * Defaults match the plain dialog: cancelable, buttons shown, image id 0, opaque
         * background, and no default input text.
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
        public CommonEditDialog build() {
            return new CommonEditDialog(this);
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
            // non-null here.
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
         * 设置默认显示的内容文字信息
         *
         * @param inputContentText dialog默认中间显示的内容信息
         * @return Builder建造者
         */
        public Builder inputContentText(String inputContentText) {
            // The value is used only if it is digits-only and not numerically zero; initDialog
            // applies that check.
            this.inputText = inputContentText;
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
            // Boxed so that null means unset. When both this and customView are given, the layout
            // inflated from this id wins.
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
            // Drives both setCanceledOnTouchOutside and setCancelable, so false also blocks the
            // back key.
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
    private CommonEditDialog(Builder builder) {
        // The view tree and keyboard request are set up here in the constructor, before onCreate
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
            // The cast truncates: 720 px gives 540 px, and 1081 px gives 810.75, stored as 810.
            // The height is left as the window already has it.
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

        // Stored first because onClick passes this context to the keyboard close helper.
        mContext = builder.context;
        mDialogRootView = View.inflate(builder.context, R.layout.input_dialog_layout, null);

        //积极按钮
        mPositiveBtn = (TextView) mDialogRootView.findViewById(R.id.tv_go);
        //消极按钮
        mNegativeBtn = (RelativeLayout) mDialogRootView.findViewById(R.id.ll_dismiss_dialog);
        mButtonContainer = (RelativeLayout) mDialogRootView.findViewById(R.id.rl_button_container);
        mTitleTv = (TextView) mDialogRootView.findViewById(R.id.tv_dialog_title);
        mContentView = (FrameLayout) mDialogRootView.findViewById(R.id.fl_custom_content);

        //输入类容
        mInputMessage = (EditText) mDialogRootView.findViewById(R.id.edit_input_code);

        if (null != builder.context) {
            // Called on the input field while the dialog is still being built, before it is shown;
            // skipped when the Builder's context is null.
            AppKeyBoardMgr.openKeybord(mInputMessage,builder.context);
        }

        // Hides the whole button container at once, so the confirm and dismiss controls go
        // together.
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
            // A null or empty title leaves the title view at the visibility the layout defines.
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

        //默认内容为数字且不为0时才填入输入框
        if (!TextUtils.isEmpty(builder.inputText) && TextUtils.isDigitsOnly(builder.inputText)) {
            // Only digits are filled in: "0" leaves the field empty, "12" is filled in, "007" is
            // filled in as written, and non-numeric text leaves the field empty.
            BigInteger inputContnet = new BigInteger(builder.inputText);
            // A default such as "000" also has signum 0 and leaves the field empty. setSelection
            // then places the cursor after the filled text, for example at position 2 for "12".
            if (inputContnet.signum() != 0) {
                mInputMessage.setText(builder.inputText);
                mInputMessage.setSelection(mInputMessage.getText().length());
            }
        }

        // One flag sets both outside-touch and back-key cancelling.
        setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
        setCancelable(builder.cancelableOnTouchOutside);

        //判断是否需要自定义View显示，但是形式依然是dialog，只是显示的形式不同
        if (null != builder.customView || null != builder.customViewId) {
            withCustomView(builder);
        }

        //判断是否需要dialog的点击监听事件
        if (null != builder.dialogClickListener) {
            // Handlers are attached only when the Builder had a listener. Without one, the confirm
            // and dismiss controls run no code of this class.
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
        // Checked second, so an inflated layout replaces a directly supplied customView.
        if (null != builder.customViewId) {
            customView = View.inflate(builder.context, builder.customViewId, null);
        }

        //居中显示在屏幕中央
        if (mContentView.getChildCount() > 0) {
            mContentView.removeAllViews();
        }
        // Fills the frame with a 10 px margin on each side; LayoutParams margins are pixels.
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
    public CommonEditDialog withViewClickListener(View view, OnDialogClickListener onDialogClickListener) {
        // Replaces the listener for every click, including the two built-in controls if initDialog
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
        if (id == POSITIVE_BUTTON) {
            // The keyboard close helper is called before dismiss. The text is read after dismiss,
            // which does not clear the field, so the listener still gets what was typed.
            AppKeyBoardMgr.closeKeybord(mInputMessage, mContext);
            dismiss();
            if (null != mDialogClickListener) {
                if (null != mInputMessage) {
                    mExtraOutData = mInputMessage.getText().toString();
                }
                // The listener receives mPositiveBtn and the field's text; an empty field yields
                // an empty string, not null.
                mDialogClickListener.onClick(mPositiveBtn, mExtraOutData);
            }
        } else if (id == NEGATIVE_BUTTON) {
            AppKeyBoardMgr.closeKeybord(mInputMessage, mContext);
            dismiss();
            if (null != mDialogClickListener) {
                if (null != mInputMessage) {
                    mExtraOutData = mInputMessage.getText().toString();
                }
                // The listener receives the dismiss layout view, not a TextView, together with the
                // current text.
                mDialogClickListener.onClick(mNegativeBtn, mExtraOutData);
            }
        } else {
            // Other registered views also call the keyboard close helper but leave the dialog open
            // for the listener to handle.
            AppKeyBoardMgr.closeKeybord(mInputMessage, mContext);
            if (null != mDialogClickListener) {
                if (null != mInputMessage) {
                    mExtraOutData = mInputMessage.getText().toString();
                }
                mDialogClickListener.onClick(view, mExtraOutData);
            }
        }
    }

}
