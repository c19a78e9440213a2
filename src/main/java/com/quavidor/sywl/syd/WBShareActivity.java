package com.quavidor.sywl.syd;

import com.umeng.socialize.media.WBShareCallBackActivity;

/** 微博分享回调的 activity，继承自{@link WBShareCallBackActivity }
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
