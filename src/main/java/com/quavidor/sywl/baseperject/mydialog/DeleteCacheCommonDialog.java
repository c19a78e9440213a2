package com.quavidor.sywl.baseperject.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavidor.sywl.baseperject.R;

/**
 * 清除图片内存类的 弹框
 */
public class DeleteCacheCommonDialog extends Dialog implements
		View.OnClickListener {
	/**
	 * View ids inside delete_cache_layout. onClick compares the clicked view's id with these two,
	 * so a click on either view dismisses the dialog before the listener is told.
	 */
	public static final int POSITIVE_BUTTON = R.id.tv_cancel;
	public static final int NEGATIVE_BUTTON = R.id.tv_sumbit;
	// Text
	private TextView mTitleTv, mMessageTv;
	// Button
	private TextView mPositiveBtn, mNegativeBtn;
	// Container for the whole button layout
	private RelativeLayout mButtonContainer;
	// Container for the customizable contentView
	private FrameLayout mContentView;
	/**
	 * Image view from the layout. Its picture is replaced only when the builder was given a
	 * non-zero resource id.
	 */
	private ImageView ivDialogImage;
	// Main view
	private View mDialogRootView;
	// The Extra out data through this to send to the activity/fragment
	private Object mExtraOutData;
	/*
	 * The EditText that get the input message from the embeded View which we
	 * customized
	 */
	private EditText mInputMessageEdt;
	/**
	 * The Dialog buttons click listener
	 */
	private OnDialogClickListener mDialogClickListener;

	/**
	 * On dialog buttons click listener
	 * 
	 */
	public interface OnDialogClickListener {
		/**
		 * Dialog's buttons listener
		 * 
		 * @param buttonView
		 *            The button that been clicked
		 * @param extraData
		 *            The extra out data
		 */
		void onClick(View buttonView, Object extraData);
	}

	/**
	 * Runs when the dialog is first created or shown, after the constructor has set the content
	 * view. Only the width changes: 75% of the screen width, cut to whole pixels. For example,
	 * 1080 px gives 810, and 1081 px also gives 810 (810.75 truncated).
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		DisplayMetrics d = this.getContext().getResources().getDisplayMetrics();
		p.width = (int) (d.widthPixels * 0.75); // 宽度设置为屏幕的0.75
		dialogWindow.setAttributes(p);
	}

	/**
	 * Constructor
	 * 
	 * @param builder
	 *            Builder
	 */
	private DeleteCacheCommonDialog(Builder builder) {
		// Private, so instances come only from Builder.build(). All views are inflated from
		// builder.context, not from the dialog's themed context.
		super(builder.context, R.style.custom_dialog_style);
		initDialog(builder);
	}

	/**
	 * Initialize the Dialog
	 * 
	 * @param builder
	 *            Builder
	 */
	@SuppressWarnings("deprecation")
	private void initDialog(Builder builder) {
		// Inflated with no parent, so layout_* attributes on the layout root are not applied. The
		// window width is set in onCreate instead.
		mDialogRootView = View.inflate(builder.context,
				R.layout.delete_cache_layout, null);
		ivDialogImage = (ImageView) mDialogRootView
				.findViewById(R.id.iv_dilog_image);
		mPositiveBtn = (TextView) mDialogRootView.findViewById(POSITIVE_BUTTON);
		mNegativeBtn = (TextView) mDialogRootView.findViewById(NEGATIVE_BUTTON);
		mButtonContainer = (RelativeLayout) mDialogRootView.findViewById(R.id.rl_button_container);
		mContentView = (FrameLayout) mDialogRootView.findViewById(R.id.fl_custom_content);
		// Is show button
		if (!builder.isShowButton)
			mButtonContainer.setVisibility(View.GONE);
		// Transparent or not
		if (builder.backgroudTransparent) {
			Drawable transparentBg = getContext().getResources().getDrawable(
					R.drawable.bg_dialog_transparent);
			mDialogRootView.setBackground(transparentBg);
		}
		// The Title
		if (!TextUtils.isEmpty(builder.title)) {
			if (mTitleTv == null)
				mTitleTv = (TextView) mDialogRootView.findViewById(R.id.tv_dialog_title);
			mTitleTv.setVisibility(View.VISIBLE);
			mTitleTv.setText(builder.title);
		}
		// The message
		if (!TextUtils.isEmpty(builder.message)) {
			// The message view is looked up only when there is text. Otherwise it keeps whatever
			// the layout defines.
			mMessageTv = (TextView) mDialogRootView
					.findViewById(R.id.tv_dialog_message);
			mMessageTv.setText(builder.message);
		}
		// Set the positive button text
		if (!TextUtils.isEmpty(builder.posButtonText)) {
			// Null or empty text leaves the label from the layout in place.
			mPositiveBtn.setText(builder.posButtonText);
		}
		// Set the negative button text
		if (!TextUtils.isEmpty(builder.negButtonText)) {
			mNegativeBtn.setText(builder.negButtonText);
		}
		// 0 is the builder's default and means no image was given, so the layout's own image
		// stays.
		if(builder.resId!=0){
			ivDialogImage.setImageResource(builder.resId);
		}
		// Cancelable on touch outside
		setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
		// The same flag also controls the back key. Turning off outside-touch cancel therefore
		// also stops back from cancelling.
		setCancelable(builder.cancelableOnTouchOutside);
		// Custom view embedded
		if (builder.customView != null || builder.customViewId != null)
			withCustomView(builder);
		// Button click listener
		if (builder.dialogClickListener != null) {
			// Without a builder listener the two buttons get no click handler, so tapping them
			// neither dismisses nor reports anything.
			mDialogClickListener = builder.dialogClickListener;
			mPositiveBtn.setOnClickListener(this);
			mNegativeBtn.setOnClickListener(this);
		}

		// Called last, so every change above is already on the root view when it becomes the
		// content.
		setContentView(mDialogRootView);
	}

	/**
	 * With custom view embedded, by this user can customize their own dialog
	 * 
	 * @param builder
	 *            Builder
	 */
	private void withCustomView(Builder builder) {
		// When both a view and a layout id are given, the inflated layout wins because it is
		// assigned second.
		View customView = null;
		// Custom view
		if (builder.customView != null)
			customView = builder.customView;
		// Custom view Id
		if (builder.customViewId != null)
			customView = View.inflate(builder.context, builder.customViewId,
					null);
		// Clears earlier children so the frame holds exactly one custom view.
		if (mContentView.getChildCount() > 0)
			mContentView.removeAllViews();
		// Layout params
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		// These margins are raw pixels, not dp.
		layoutParams.leftMargin = 10;
		layoutParams.rightMargin = 10;
		layoutParams.topMargin = 10;
		layoutParams.bottomMargin = 10;
		if (mContentView.getChildCount() > 0)
			mContentView.removeAllViewsInLayout();
		// Initialize the EditText
		if (EditText.class.isInstance(customView))
			mInputMessageEdt = (EditText) customView;

		// Only a custom view that is itself an EditText supplies the text passed to the listener.
		// An EditText nested inside another layout is not picked up.
		mContentView.addView(customView, layoutParams);
	}

	/**
	 * Set the listener to the views that in the Dialog
	 * 
	 * @param view
	 *            The view in the Dialog
	 * @param listener
	 *            The OnDialogClickListener listener
	 * @return DeleteCacheCommonDialog
	 */
	public DeleteCacheCommonDialog withViewClickListener(View view,
			OnDialogClickListener listener) {
		// Also replaces the listener the dialog's own buttons report to. Clicks on the given view
		// reach the last branch of onClick and do not dismiss.
		mDialogClickListener = listener;
		view.setOnClickListener(DeleteCacheCommonDialog.this);

		return DeleteCacheCommonDialog.this;
	}

	@Override
	public void onClick(View v) {
		// The two buttons dismiss first and then notify; any other registered view notifies
		// without dismissing. The extra data is read again from the EditText on every click and
		// stays null when there is none.
		int id = v.getId();

		if (id == POSITIVE_BUTTON) {// The Positive button
			dismiss();
			if (mDialogClickListener != null) {
				if (mInputMessageEdt != null)
					mExtraOutData = mInputMessageEdt.getText().toString();
				mDialogClickListener.onClick(mPositiveBtn, mExtraOutData);
			}
		} else if (id == NEGATIVE_BUTTON) {// The Negative button
			dismiss();
			if (mDialogClickListener != null) {
				if (mInputMessageEdt != null)
					mExtraOutData = mInputMessageEdt.getText().toString();
				mDialogClickListener.onClick(mNegativeBtn, mExtraOutData);
			}
		} else {// Other view in the dialog
			if (mDialogClickListener != null) {
				if (mInputMessageEdt != null)
					mExtraOutData = mInputMessageEdt.getText().toString();
				mDialogClickListener.onClick(v, mExtraOutData);
			}
		}
	}

	/**
	 * Builder
	 * 
	 */
	public static class Builder {
		/**
		 * Package-private fields, read directly by the dialog. By default the dialog is
		 * cancelable, shows its buttons and keeps an opaque background.
		 */
		Context context;
		/* The title */
		String title;
		/* The message, not shown when empty */
		String message;
		/* The positive button's text */
		String posButtonText;
		/* The Negative button's text */
		String negButtonText;
		/* Custom view */
		View customView;
		/* Custom View ID */
		Integer customViewId;
		/* Cancelable on touch outside */
		boolean cancelableOnTouchOutside = true;
		/* OnDialogClickListener */
		OnDialogClickListener dialogClickListener;
		/* Should background Transparent */
		boolean backgroudTransparent;
		/* Is show the button or not */
		boolean isShowButton = true;
		/**
		 * Drawable resource for the dialog image. 0 leaves the layout's image unchanged.
		 */
		int resId;

		/**
		 * Builder's constructor
		 * 
		 * @param context
		 *            Context
		 */
		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Builder's constructor with param isShowButton
		 * 
		 * @param context
		 *            Context
		 * @param isShowButton
		 *            Show button
		 */
		public Builder(Context context, boolean isShowButton) {
			this.context = context;
			this.isShowButton = isShowButton;
		}

		/**
		 * Build the DeleteCacheCommonDialog
		 * 
		 * @return DeleteCacheCommonDialog
		 */
		public DeleteCacheCommonDialog build() {
			// Each call creates a new dialog. Reusing a builder that holds a customView puts the
			// same View into a second parent, which Android rejects with IllegalStateException.
			return new DeleteCacheCommonDialog(Builder.this);
		}

		/**
		 * Set the title
		 * 
		 * @param title
		 *            the title String
		 * @return Builder
		 */
		public Builder title(String title) {
			this.title = title;

			return this;
		}

		/**
		 * Set the title
		 * 
		 * @param stringRes
		 *            The title res
		 * @return Builder
		 */
		public Builder title(int stringRes) {
			// Resolved at once through the builder's context. An unknown id throws
			// Resources.NotFoundException.
			title(context.getResources().getString(stringRes));

			return this;
		}

		/**
		 * Set the message
		 * 
		 * @param message
		 *            String
		 * @return Builder
		 */
		public Builder message(String message) {
			this.message = message;

			return this;
		}

		/**
		 * Set the positive button text
		 * 
		 * @param posButtonText
		 *            String
		 * @return Builder
		 */
		public Builder posButtonText(String posButtonText) {
			this.posButtonText = posButtonText;

			return this;
		}

		/**
		 * Set the Negative button text
		 * 
		 * @param negButtonText
		 *            String
		 * @return Builder
		 */
		public Builder negButtonText(String negButtonText) {
			this.negButtonText = negButtonText;

			return this;
		}

		/**
		 * Image resource shown in the dialog
		 * 
		 * @param resid
		 *            Drawable resource id
		 * @return Builder
		 */
		public Builder ivImageRes(int resid) {
			// Passing 0 resets to the layout's own image.
			this.resId = resid; 

			return this;
		}

		/**
		 * Custom View
		 * 
		 * @param customView
		 *            View
		 * @return Builder
		 */
		public Builder customView(View customView) {
			this.customView = customView;

			return this;
		}

		/**
		 * Custom Layout Resource Id
		 * 
		 * @param customViewId
		 *            Custom Layout Resource Id
		 * @return Builder
		 */
		public Builder customViewId(int customViewId) {
			// Boxed into an Integer, so any value, 0 included, counts as set and is inflated.
			this.customViewId = customViewId;

			return this;
		}

		/**
		 * Cancelable on touch outside
		 * 
		 * @param cancelableOnTouchOutside
		 *            Cancelable on touch outside or not
		 * @return Builder
		 */
		public Builder cancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
			// Also passed to setCancelable in initDialog.
			this.cancelableOnTouchOutside = cancelableOnTouchOutside;

			return this;
		}

		/**
		 * Set the dialog's click listener
		 * 
		 * @param dialogClickListener
		 *            OnDialogClickListener
		 * @return Builder
		 */
		public Builder dialogClickListener(
				OnDialogClickListener dialogClickListener) {
			this.dialogClickListener = dialogClickListener;

			return this;
		}

		/**
		 * Should the background be transparent
		 * 
		 * @param transparent
		 *            Transparent background
		 * @return Builder
		 */
		public Builder backgroundTransparent(boolean transparent) {
			this.backgroudTransparent = transparent;

			return this;
		}
	}
}
