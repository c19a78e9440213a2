package com.quavidor.sywl.syd.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 *
 * 注意：微信回调Activity
 * 1、必须在微信开放平台申请的包名上新建wxapi包，并在包内建立WXEntryActivity类
 * 2、WXEntryActivity类必须继承WXCallbackActivity
 * 3、AndroidManifest.xml中注册WXEntryActivity，该节点不变，name属性为包名+.wxapi.WXEntryActivity
 *
 */
public class WXEntryActivity extends WXCallbackActivity {
}
