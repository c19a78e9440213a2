/*
 * Sets up the app process before any screen runs. The constructor registers the share-platform
 * keys, and attachBaseContext installs MultiDex. onCreate then initializes, in order, the OkGo
 * HTTP client, the utility library, analytics debug mode, the Baichuan trade SDK, cloud push and
 * the Umeng share API. The trade SDK and push registration finish asynchronously and only log
 * their outcome. The instance also holds an in-memory isNewLogin flag that other code reads and
 * writes through its getter and setter.
 */
package com.quavidor.sywl.syd.common;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.fensato.abrahamcaijin.commonutil.AppApplicationMgr;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.application.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.logging.Level;

public class ZiGoApplication extends Application {

    private Context context;//全局上下文
    /**
     * Starts as false on every process start, because it lives only in this Application instance
     * and is not saved anywhere here.
     */
    private boolean isNewLogin = false;

    /**
     * Runs before attachBaseContext and onCreate, so the WeChat and QQ keys are registered before
     * UMShareAPI.get is called in onCreate.
     */
    public ZiGoApplication() {
        //设置第三方平台微信的appKey和Appsecret
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        //设置QQ的appId和appKey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //设置是否是调试模式
        Config.DEBUG = false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done here rather than in onCreate because attachBaseContext is the earliest hook, and
        // classes in secondary dex files cannot load until MultiDex.install has run.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //第一步：OkGo网络请求框架初始化
        okGoInit();
        //第二步：工具类初始化
        context = getApplicationContext();
        // Relies on the context field assigned on the line above; calling initUtils before that
        // assignment would pass null to Utils.init.
        initUtils();

        //第三步：初始化统计分析SDK
        getApplicationContext();
        MobclickAgent.setDebugMode(false);

        //第四部：初始化百川电商SDK
        initBaiChuanDianShangSdk();

        //第五部：初始化阿里云推送服务
        initCloudChannel(getApplicationContext());

        //第六步：初始化友盟社会化组件
        UMShareAPI.get(this);
        //关闭log
        AppLogMessageMgr.isEnableDebug(false);


    }

    /**
     * 初始化百川电商的SDK服务
     */
    private void initBaiChuanDianShangSdk() {
        // Initialization is asynchronous, so onCreate returns before either callback runs. Alipay
        // use, taoke sync and the taoke params are applied only once onSuccess fires; on failure
        // none of them are set and the code and message are only logged.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                AppLogMessageMgr.i("电商sdk初始化成功");
                AlibcTradeSDK.setShouldUseAlipay(true);
                AlibcTradeSDK.setSyncForTaoke(true);
                //设置taokeid相应的参数
                AlibcTaokeParams alibcShowParams = new AlibcTaokeParams("YOUR_TAOKE_PID", null, null);
                AlibcTradeSDK.setTaokeParams(alibcShowParams);
            }

            @Override
            public void onFailure(int code, String msg) {
                AppLogMessageMgr.i("错误码：------>" + code, "错误信息：--------->" + msg);
            }
        });
    }

    /**
     * 初始化工具类
     */
    private void initUtils() {
        Utils.init(context);
    }

    //第一步：网络请求框架的初始化
    private void okGoInit() {
        // The version name is sent as a header value on every request, so it must keep to the
        // header rule noted below: no Chinese or special characters.
        String versionName = AppApplicationMgr.getVersionName(this);
        HttpHeaders headers = new HttpHeaders();
        //header不支持中文，不允许有特殊字符
        headers.put("version_name", versionName);

        HttpParams params = new HttpParams();
        params.put("commonParamsKey1", "commonParamsValue1");
        params.put("commonParamsKey2", "这里支持中文参数");

        //必须调用初始化
        OkGo.init(this);

        // OkGo.init must run before getInstance is configured. With these settings each request
        // waits up to 5000 ms to connect, read and write, is retried once, and falls back to
        // cached data when the network request fails. Cookies are kept across restarts. Any
        // exception from these optional settings is caught and printed, so startup continues.
        try {
            //以下都不是必须的，根据需要自行选择
            OkGo.getInstance()
                    //打开该调试开关,打印级别INFO,并不是异常,是为了显眼,不需要就不要加入该行
                    // 最后的参数表示是否打印okgo的内部异常
                    .debug("OkGo", Level.INFO, false)
                    .setConnectTimeout(5000L)               //全局的连接超时时间
                    .setReadTimeOut(5000L)                  //全局的读取超时时间
                    .setWriteTimeOut(5000L)                 //全局的写入超时时间
                    .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)     //设置缓存模式，默认 NO_CACHE
                    .setRetryCount(1)                         //设置请求重试次数
                    .setCookieStore(new PersistentCookieStore());  //cookie持久化存储
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化云推送通道
    private void initCloudChannel(Context applicationContext) {
        //初始化推送服务
        PushServiceFactory.init(applicationContext);
        // PushServiceFactory.init must run before getCloudPushService. Registration completes
        // asynchronously, and each callback only logs the response or the error code and message.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                AppLogMessageMgr.i("阿里推送集成成功" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                AppLogMessageMgr.i("集成失败：init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    public boolean isNewLogin() {
        return isNewLogin;
    }

    public void setNewLogin(boolean newLogin) {
        isNewLogin = newLogin;
    }
}
