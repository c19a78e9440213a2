/* Stand-in for the Alibaba auth SDK's CallbackContext, which can not be had here: no login activity to answer. */
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
