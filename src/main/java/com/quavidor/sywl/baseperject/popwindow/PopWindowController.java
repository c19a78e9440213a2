package com.quavidor.sywl.baseperject.popwindow;

/**
 * Holds the listener type of CommonPopWindow.
 */
public class PopWindowController {

    public interface OnDismissListener extends android.widget.PopupWindow.OnDismissListener {
    }
}
