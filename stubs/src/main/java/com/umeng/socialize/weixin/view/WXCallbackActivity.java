/* Stand-in for Umeng Share, which no registry serves: the WeChat callback screen's base class. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
