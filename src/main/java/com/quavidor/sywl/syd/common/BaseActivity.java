/*
 * Abstract base for the app's screens: onCreate wraps the subclass layout under an optional
 * TitleBar, binds views with ButterKnife, and calls init(), which runs initView(), while
 * initData() runs only on the first onResume. After the layout is set it looks up optional
 * loading, content, empty and root views by fixed ids, and the show and dismiss methods switch
 * their visibility with shared fade animations, coping with any of them being absent. A weakly
 * referenced handler forwards messages to the abstract handleMessage. It also runs runtime
 * permission requests under request code 274 through a PermissionListener, builds common HTTP
 * parameters, and registers each instance with a screen manager from create to destroy.
 */
package com.quavidor.sywl.syd.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quavidor.sywl.baseperject.ImmersionBar.ImmersionBar;
import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.baseperject.loadview.UserInterface;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.common.title.TitleBar;
import com.quavidor.sywl.syd.commonif.PermissionListener;
import com.quavidor.sywl.syd.constant.ApiConstant;
import com.quavidor.sywl.syd.constant.AppConstant;
import com.fensato.abrahamcaijin.commonutil.AppApplicationMgr;
import com.fensato.abrahamcaijin.commonutil.AppDavikActivityMgr;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppNetworkMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.AppStringUtils;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements ApiConstant, AppConstant,UserInterface {
    protected InputMethodManager mInputMethodManager;
    protected Context mContext;
    private Activity activity;
    protected TitleBar titleBar;
    /**
     * Cleared after the first onResume, so initData runs once per instance; a recreated activity
     * starts with true again.
     */
    protected boolean isFirstShow = true;
    protected String tag;
    /**
     * Holds the activity only weakly, so queued messages don't keep a destroyed screen reachable;
     * they are dropped once it is collected.
     */
    protected BaseHandler mBaseHandler = new BaseHandler(this);
    /**
     * Set by requestRuntimePermission and read by onRequestPermissionsResult; a new request
     * replaces the listener of one still pending.
     */
    private PermissionListener permissionListener;


    public interface ActivityResultListener {
        public void activityResult(int requestCode, int resultCode, Intent intent);
    }


    /**
     * Stored together with isFragment by setOnActivityResultListener.
     */
    public ActivityResultListener mActivityResultListener;
    public boolean isFragment;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // getActivity must return a non-null activity here, since tag and ButterKnife.bind both
        // dereference it.
        if (activity == null) {
            activity = getActivity();
            tag = activity.getLocalClassName();
        }
        // Registered for the screen's lifetime and removed again in onDestroy.
        AppDavikActivityMgr.getScreenManager().addActivity(this);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must run before ButterKnife.bind so the inflated views exist to be bound, and before
        // init so initView can find them.
        contentView();
        ButterKnife.bind(activity);
        init();
    }

    /**
     * Helper subclasses can call for a transparent status bar with dark text; onDestroy releases
     * the ImmersionBar state for this activity.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarAlpha(1f) //状态栏透明度
                .navigationBarAlpha(1f) //导航栏透明度
                .statusBarDarkFont(true)   //状态栏字体是深色
                .flymeOSStatusBarFontColor(R.color.text_blank)  //修改flyme OS状态栏字体颜色
                .fullScreen(false)
                .fitsSystemWindows(true)
                .removeSupportView()
                .removeSupportAllView()
                .init();
    }

    /**
     * Builds the real root: a vertical white LinearLayout with the optional title bar on top and
     * the subclass layout below it.
     */
    private void contentView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(getResources().getColor(R.color.theme_white));
        // Title
        if (hasTitleBar()) {
            // The title bar is built with the application context, not the activity.
            titleBar = new TitleBar(getApplicationContext());
            titleBar.setTitleColor(getResources().getColor(R.color.white));
            titleBar.setImmersive(true);
            layout.addView(titleBar);
        }


        // A layout id of 0 means no subclass layout, leaving the screen with only the title bar,
        // if any.
        if (setContentViewId() != 0) {
            // Inflated with attachToRoot false so it gets LinearLayout params, then added
            // explicitly.
            View view = inflater.inflate(setContentViewId(), layout, false);
            layout.addView(view);
        }
        setContentView(layout);
        // Loaded once and shared by every show and dismiss call, which all need them to exist
        // before they run.
        mFadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        mFadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        // These ids are optional: a layout without them leaves the fields null, and each show
        // method checks for that.
        mLoadingView = (LoadingView) findViewById(R.id.loading_view_root_layout);
        mContentView = findViewById(R.id.content_view_data_layout);
        mEmptyView = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mDataRootView = findViewById(R.id.content_view_root_layout);
        if (null != mLoadingView) {
            // The callbacks are empty, so reload, contact and home actions on the loading view do
            // nothing unless a subclass sets its own callback.
            mLoadingView.setOnLoadingViewCallBack(new LoadingView.LoadingViewCallBack() {
                @Override
                public void onReload(LoadingView loadingView) {

                }

                @Override
                public void onContactService() {

                }

                @Override
                public void onGoToHomePage() {

                }
            });
        }
    }

    private void setBarTextColor() {
        // On API 23 and above it paints the status bar white with dark icons; on older versions it
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置statusBar的颜色
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            // 设置状态栏的文字颜色为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }


    }

    /**
     * 获取Activity实例
     *
     * @return
     */
    public abstract Activity getActivity();

    /**
     * 获取默认布局ID
     *
     * @return
     */
    protected abstract int setContentViewId();

    /**
     * When this returns false, titleBar stays null and setTitleBar must not be called.
     */
    protected abstract boolean hasTitleBar();





    /**
     * 处理接收到的消息
     *
     * @param message
     */
    protected abstract void handleMessage(Message message);

    /**
     * InitView
     */
    protected abstract void initView();

    /**
     * initData
     */
    protected abstract void initData();

    protected static class BaseHandler extends Handler {
        WeakReference<BaseActivity> activityReference;

        BaseHandler(BaseActivity activity) {
            activityReference = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message message) {
            // Null once the activity has been garbage-collected; the message is then ignored.
            BaseActivity activity = activityReference.get();
            if (activity != null) {
                activity.handleMessage(message);
            }
        }
    }


    /**
     * 加载主布局文件
     *
     * @param
     */
    public void showContentView(boolean withAnim) {
        // With no content view there is nothing to reveal, so it only hides the loading view.
        if (mContentView == null) {
            dismissLoadingView(withAnim);
            return;
        }
        // Without a loading view no animation runs; content is shown directly and the empty view
        // hidden.
        if (mLoadingView == null) {
            mContentView.setVisibility(View.VISIBLE);
            if (mEmptyView != null)
                mEmptyView.setVisibility(View.GONE);
            return;
        }
        // Fades run only on views whose visibility is changing: the loading view fades out if
        // visible and the content fades in if hidden; otherwise leftover animations are cleared so
        // they don't replay.
        if (withAnim) {
            if (mLoadingView.isShown())
                mLoadingView.startAnimation(mFadeOutAnimation);
            if (!mContentView.isShown())
                mContentView.startAnimation(mFadeInAnimation);
        } else {
            mLoadingView.clearAnimation();
            mContentView.clearAnimation();
        }
        mLoadingView.setVisibility(View.GONE);
        if (mEmptyView != null)
            mEmptyView.setVisibility(View.GONE);
        if (!mContentView.isShown())
            mContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Show LoadingView When first enter
     *
     * @return
     */
    public boolean showLoadingViewWhenFirstEnter() {
        // Default false; subclasses override to opt in.
        return false;
    }

    /**
     * show ContentView When first enter
     *
     * @return
     */
    public boolean showContentViewWhenFirstEnter() {
        return false;
    }

    /**
     * 加载中布局文件
     *
     * @param
     */
    public void showLoadingView(boolean withAnim) {
        // Does nothing if the loading view is absent or already shown, so repeated calls don't
        // restart the fade.
        if (mLoadingView != null) {
            if (!mLoadingView.isShown()) {
                if (withAnim)
                    mLoadingView.startAnimation(mFadeInAnimation);
                else
                    mLoadingView.clearAnimation();
                mLoadingView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 加载空数据布局文件
     *
     * @param
     */
    public void showEmptyView(boolean withAnim) {
        // Content is hidden first in every case.
        if (mContentView != null)
            mContentView.setVisibility(View.GONE);
        // Without an empty view the screen ends with both content and loading hidden.
        if (mEmptyView == null) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
            return;
        }
        if (mLoadingView == null) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        if (withAnim) {
            if (mLoadingView.isShown())
                mLoadingView.startAnimation(mFadeOutAnimation);
            if (!mEmptyView.isShown())
                mEmptyView.startAnimation(mFadeInAnimation);
        } else {
            mLoadingView.clearAnimation();
            mEmptyView.clearAnimation();
        }
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载失败布局文件
     *
     * @param
     */
    public void showLoadingErrorView() {
        // Content and empty views are hidden, and the loading view shows its error state through
        // setLoadError, with this activity passed as the UserInterface.
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setLoadError(this);
        }
    }

    /**
     * 取消加载中的ProgressBar
     */
    public void dismissLoadingView(boolean withAnim) {
        // Mirrors showLoadingView: acts only when the loading view exists and is visible, so a
        // second dismiss does nothing.
        if (mLoadingView != null) {
            if (mLoadingView.isShown()) {
                if (withAnim)
                    mLoadingView.startAnimation(mFadeOutAnimation);
                else
                    mLoadingView.clearAnimation();
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnActivityResultListener(ActivityResultListener activityResultListener, boolean isFragment) {
        mActivityResultListener = activityResultListener;
        this.isFragment = isFragment;
    }

    private Animation mFadeInAnimation; // 渐现动画
    private Animation mFadeOutAnimation; // 渐隐动画
    protected LoadingView mLoadingView; // 加载中布局文件
    protected SwipeRefreshLayout mEmptyView; // 无数据布局文件
    protected View mContentView; // 内容布局文件
    protected View mDataRootView; // 内容根布局文件


    /**
     * When touch outside of the keyboard ,get focus and hide
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN hides the keyboard, and an activity's onTouchEvent sees only touches
        // that no view consumed, so taps on views that handle them keep the keyboard open.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }



    /**
     * 动态权限全局的回调
     * @param permissions 检查权限和申请权限的String 数组
     * @param listener 任务任务的监听，包含允许，拒绝
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {


        permissionListener = listener;
        List<String> permissionList = new ArrayList<>();
        // Only permissions not yet granted are requested; for example, asking for camera and
        // storage with camera already granted requests storage alone.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }

        }
        // If every permission is already granted, or the array is empty, geanted is called at
        // once, synchronously and with no dialog.
        if (!permissionList.isEmpty()) {
            //没有授权门申请权限
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 274);

        } else {
            //拥有全部权限  自定义的权限监听器回调geanted
            permissionListener.geanted();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call keeps the framework's own dispatch of permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 274:
                // An empty result, as when the request is interrupted, calls neither geanted nor
                // denied.
                if (grantResults.length > 0) {

                    List<String> deniedPermissionList = new ArrayList<>();
                    // permissions and grantResults are parallel arrays; permissions [A, B] with
                    // results [granted, denied] give a denied list of [B].
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissionList.add(permission);
                        }
                    }
                    if (deniedPermissionList.isEmpty()) {

                        permissionListener.geanted();
                    } else {

                        permissionListener.denied(deniedPermissionList);

                    }


                }
                break;
            default:
                break;
        }
    }



    /**
     * Requires hasTitleBar() to be true. A non-empty title gets dark title text, a back icon and
     * back text; an empty one only makes the bar transparent with the back icon, and either way
     * the left button finishes the activity.
     */
    public void setTitleBar(String str) {
        if (!AppStringUtils.isEmpty(str)) {
            int titleClolor = getResources().getColor(R.color.text_color_333);
            titleBar.setTitleColor(titleClolor);
            titleBar.setTitle(str);
            titleBar.setLeftImageResource(R.mipmap.ic_back);
            titleBar.setLeftTextColor(Color.WHITE);
            titleBar.setLeftText(R.string.titlebar_back);
        } else {
            titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            titleBar.setLeftImageResource(R.mipmap.ic_back);
        }

        titleBar.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public boolean isUrl(String currentURL) {
        boolean urlFlag = false;
        String strTmp = null;
        if (StringUtils.isNotEmpty(currentURL) && currentURL.length() >= 4) {
            strTmp = currentURL.substring(0, 4);
        }
        if (StringUtils.isNotEmpty(currentURL) && StringUtils.isNotEmpty(strTmp) && ("http".equals(strTmp) || "https".equals(strTmp))) {
            urlFlag = true;
        }
        return urlFlag;
    }



    /*
 *  初始化布局view数据
 */
    protected void init() {
        // Subclasses that override init must call super, or initView won't run.
        initView();
    }


    @Override
    protected void onResume() {
        // initData runs before super.onResume on the first resume only, so returning to the screen
        // doesn't reload data.
        if (isFirstShow) {
            initData();
            isFirstShow = false;
        }
        super.onResume();
        // Each resume and pause is reported to Umeng analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Matches the addActivity call in onCreate.
        AppDavikActivityMgr.getScreenManager().removeActivity(this);
        ButterKnife.unbind(activity);
        // The Alibaba trade SDK is released each time any subclass activity is destroyed.
        AlibcTradeSDK.destory();
    }

    public Map getCommHttpParmas() {
        // A fresh map is built on each call. version and device are always present; user_id,
        // aliyun_push_id and device_id are added only when non-empty, so a logged-out user with no
        // push id and no stored device id gets just version and device.
        Map<String, String> httpCommParmars = new HashMap<>();
        httpCommParmars.put("version", "" + AppApplicationMgr.getVersionName(this));
        httpCommParmars.put("device", "android");// 设备类型
        // Read from shared preferences with an empty-string default, so a missing value is simply
        // left out.
        String userId = (String) AppSharePreferenceMgr.get(this, "user_id", "");
        if (StringUtils.isNotEmpty(userId)) {
            httpCommParmars.put("user_id", userId);
        }
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The device id comes from the Alibaba cloud push service and is logged before it is used.
        String smsDeviceId = pushService.getDeviceId();
        AppLogMessageMgr.i("sms", "--------推送deviceId：" + smsDeviceId);
        if (StringUtils.isNotEmpty(smsDeviceId)) {
            httpCommParmars.put("aliyun_push_id", smsDeviceId);
        }
        String deviceId = (String) AppSharePreferenceMgr.get(this, "device_id", "");
        if (StringUtils.isNotEmpty(deviceId)) {
            httpCommParmars.put("device_id", deviceId);
        }
        return httpCommParmars;
    }

    public void showNetWorkMessage() {
        // Only shows a toast when there is no connection; it neither blocks nor reports the state
        // to the caller.
        if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
            ToastUtils.show(getActivity(), getString(R.string.not_network_hint));
        }
    }
}
