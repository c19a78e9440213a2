/* Stand-in for Umeng Share, which no registry serves: the Weibo callback screen's base class. */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
