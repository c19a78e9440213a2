/*
 * The private constructor makes create() the only way to build one. The Builder only collects
 * settings. create() makes the window, inflates the layout without a parent, and applies size,
 * animation, background, touch and dismiss settings. It calls the ViewInterface last, once the
 * window is fully configured, and then returns it for the caller to show.
 */
package com.quavidor.sywl.baseperject.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow built by its Builder: the layout is inflated once and handed to the caller's
 * ViewInterface to wire up.
 */
public class CommonPopWindow extends PopupWindow {

    private CommonPopWindow(Context context) {
        super(context);
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width;
        private int height;
        /**
         * -1 means no animation style was set, so create() keeps the PopupWindow default.
         */
        private int animationStyle = -1;
        private ViewInterface viewInterface;
        private PopWindowController.OnDismissListener onDismissListener;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.viewInterface = listener;
            return this;
        }

        public Builder setOnDismissListener(PopWindowController.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopWindow create() {
            CommonPopWindow popWindow = new CommonPopWindow(context);
            // setView must be called first, because the default id 0 names no layout. With a null
            // root the layout's own size attributes are dropped, so width and height come only
            // from setWidthAndHeight, and are 0 if it was never called.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            popWindow.setContentView(view);
            popWindow.setWidth(width);
            popWindow.setHeight(height);
            if (animationStyle != -1) {
                popWindow.setAnimationStyle(animationStyle);
            }
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popWindow.setOutsideTouchable(outsideTouchable);
            // Focus follows the same flag, so a window that closes on outside taps also takes
            // focus and key input.
            popWindow.setFocusable(outsideTouchable);
            if (onDismissListener != null) {
                popWindow.setOnDismissListener(onDismissListener);
            }
            if (viewInterface != null) {
                // The layout id is passed along so that one listener can tell several layouts
                // apart.
                viewInterface.getChildView(view, layoutResId);
            }
            return popWindow;
        }
    }
}
