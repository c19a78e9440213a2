/*
 * Provides a base Fragment that builds its view as a vertical LinearLayout: an optional TitleBar
 * on top, then a layout supplied by the subclass. It looks up a loading view, an empty view and a
 * content view by fixed ids, and switches which of them is visible, with or without fade
 * animations. The lifecycle sets the order of calls. onCreate requires the host activity to
 * implement BackHandledInterface, onCreateView builds and binds the view, onActivityCreated runs
 * init and so initView, and onStart registers the fragment as the host's back handler. Messages
 * posted to mBaseHandler reach the subclass's handleMessage until onDestroyView clears them, and
 * getCommHttpParmas assembles shared request parameters.
 */
package com.quavidor.sywl.syd.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.baseperject.loadview.UserInterface;
import com.quavidor.sywl.baseperject.mySwipeRefreshLayout.SwipeRefreshLayout;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.common.title.TitleBar;
import com.quavidor.sywl.syd.commonif.BackHandledInterface;
import com.quavidor.sywl.syd.constant.ApiConstant;
import com.quavidor.sywl.syd.constant.AppConstant;
import com.fensato.abrahamcaijin.commonutil.AppApplicationMgr;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppNetworkMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements ApiConstant, AppConstant,
        UserInterface {

    /**
     * Created with the fragment. It holds the fragment only weakly, so queued messages don't keep
     * it alive, and onDestroyView removes all of its pending callbacks and messages.
     */
    protected BaseHandler mBaseHandler = new BaseHandler(this);
    /**
     * Set in onCreateView by casting the host, so the host must be a BaseActivity. It serves as
     * the Context for the fade animations and for the loading error state.
     */
    private BaseActivity mParentActivity;
    protected WeakReference<View> mRootView;
    /**
     * The loading, empty and content view fields are found by id in onCreateView. Any of them is
     * null when the subclass layout lacks that id, and each show or dismiss method checks for null
     * before using them.
     */
    protected View mContentView;
    protected LoadingView mLoadingView;
    protected SwipeRefreshLayout mEmptyView;
    /**
     * fade_in淡入动画，控制交替显示LoadingView/mEmptyView
     */
    private Animation mFadeInAnimation;
    /**
     * fade_out淡出动画，控制交替显示LoadingView/mEmptyView
     */
    private Animation mFadeOutAnimation;
    protected View mDataRootView;

    /**
     * Created only when hasTitleBar returns true and null otherwise, so only subclasses with a
     * title bar may call setTitleBar.
     */
    protected TitleBar titleBar;
    //广告id
    protected String adId;
    //广告当前分类id
    protected String adCatetoryId;
    //广告当前分lei id
    protected String CatetoryId;

    /**
     * A callback interface that all activities containing this fragment must
     * implement.
     */
    protected BackHandledInterface mBackHandledInterface;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String id) {
        this.adId = id;
    }

    public String getAdCatetoryId() {
        return adCatetoryId;
    }

    public void setAdCatetoryId(String id) {
        this.adCatetoryId = id;
    }

    public String getCatetoryId() {
        return CatetoryId;
    }

    public void setCatetoryId(String id) {
        this.CatetoryId = id;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check comes before the cast, so a host without the interface fails here with a clear
        // message rather than at the cast itself.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mParentActivity = (BaseActivity) getActivity();
        // ButterKnife must bind after onContentView has built the tree, so that annotated fields
        // resolve against those views.
        View view = onContentView();
        ButterKnife.bind(this, view);
        mFadeInAnimation = AnimationUtils.loadAnimation(mParentActivity, android.R.anim.fade_in);
        mFadeOutAnimation = AnimationUtils.loadAnimation(mParentActivity, android.R.anim.fade_out);
        // Each findViewById returns null if the subclass layout has no view with that id, and the
        // visibility methods below allow for that.
        mLoadingView = (LoadingView) view.findViewById(R.id.loading_view_root_layout);
        mEmptyView = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mDataRootView = view.findViewById(R.id.content_view_root_layout);
        mContentView = view.findViewById(R.id.content_view_data_layout);
        if (mLoadingView != null) {
            // All three callbacks are empty, so reload, home page and contact actions raised by
            // the loading view do nothing at this level.
            mLoadingView.setOnLoadingViewCallBack(new LoadingView.LoadingViewCallBack() {
                @Override
                public void onReload(LoadingView view) {
                }

                @Override
                public void onGoToHomePage() {
                }

                @Override
                public void onContactService() {

                }
            });
        }
        return view;
    }

    @Override
    public void showContentView(boolean animate) {
        if (mContentView == null) {
            dismissLoadingView(animate);
        } else if (mLoadingView == null) {
            mContentView.setVisibility(View.VISIBLE);
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            if (animate) {
                // Animations start only on views whose visibility is about to change, so an
                // already hidden loading view or already visible content is not animated again.
                if (mLoadingView.isShown()) {
                    mLoadingView.startAnimation(mFadeOutAnimation);
                }
                if (!mContentView.isShown()) {
                    mContentView.startAnimation(mFadeInAnimation);
                }
            } else {
                mLoadingView.clearAnimation();
                mContentView.clearAnimation();
            }
            mLoadingView.setVisibility(View.GONE);
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            if (!mContentView.isShown()) {
                mContentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoadingView(boolean animate) {
        // Returns early when there is no loading view or it is already shown, so repeated calls do
        // not restart the fade-in.
        if (mLoadingView == null || mLoadingView.isShown()) {
            return;
        }
        if (animate) {
            mLoadingView.startAnimation(mFadeInAnimation);
        } else {
            mLoadingView.clearAnimation();
        }
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView(boolean animate) {
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
        if (mEmptyView == null) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
        } else if (mLoadingView == null) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                if (mLoadingView.isShown()) {
                    mLoadingView.startAnimation(mFadeOutAnimation);
                }
                if (!mEmptyView.isShown()) {
                    mEmptyView.startAnimation(mFadeInAnimation);
                }
            } else {
                mLoadingView.clearAnimation();
                mEmptyView.clearAnimation();
            }
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingErrorView() {
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setLoadError(mParentActivity);
        }
    }

    @Override
    public boolean showContentViewWhenFirstEnter() {
        // Both first-enter flags return false at this level, and subclasses can override them.
        return false;
    }

    @Override
    public boolean showLoadingViewWhenFirstEnter() {
        return false;
    }

    @Override
    public void dismissLoadingView(boolean animate) {
        // Mirrors showLoadingView: it returns early when the loading view is missing or not shown,
        // so a second dismiss does nothing.
        if (mLoadingView == null || !mLoadingView.isShown()) {
            return;
        }
        if (animate) {
            mLoadingView.startAnimation(mFadeOutAnimation);
        } else {
            mLoadingView.clearAnimation();
        }
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * 视图创建总入口
     *
     * @return
     */
    public View onContentView() {
        // Builds a vertical container holding the TitleBar first, when hasTitleBar is true, and
        // then the layout from setContentViewId. A content id of 0 leaves only the title bar, or
        // an empty container.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        if (hasTitleBar()) {
            titleBar = new TitleBar(getActivity());
            titleBar.setBackgroundColor(getResources().getColor(R.color.theme_white));
            titleBar.setTitle(R.string.app_name);
            titleBar.setTitleColor(getResources().getColor(R.color.white));
            titleBar.setImmersive(true);
            layout.addView(titleBar);
        }
        if (setContentViewId() != 0) {
            // Inflating with the container as parent but attachToRoot set to false gives the child
            // LinearLayout layout params before addView attaches it.
            View view = inflater.inflate(setContentViewId(), layout, false);
            layout.addView(view);
        }
        return layout;
    }

    /**
     * 设置TitleBar
     *
     * @param title
     */
    protected void setTitleBar(String title, boolean isShowBack) {
        // Throws NullPointerException when hasTitleBar returned false, because titleBar was never
        // created. The colour set here replaces the white title colour set in onContentView.
        titleBar.setTitle(title);
        titleBar.setTitleColor(getResources().getColor(R.color.text_color_333));
    }

    /**
     * hasTitleBar and setContentViewId are read while onContentView builds the view. initView runs
     * later, from init in onActivityCreated, once the views are bound.
     */
    protected abstract boolean hasTitleBar();

    protected abstract void initView();

    protected abstract int setContentViewId();

    /**
     * 捕获返回键
     *
     * @return
     */
    public abstract boolean onBackPressed();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView, so initView can use the bound views and the located
        // state views.
        init();
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the fragment becomes visible, it sets itself as the one
        // handling the back button behavior
        if (mBackHandledInterface != null) {
            // Runs on every start, so the host's selected fragment is whichever BaseFragment
            // started most recently.
            this.mBackHandledInterface.setSelectedFragment(BaseFragment.this);
        }
    }

    public void onDestroyView() {
        super.onDestroyView();

        // Passing null removes every pending callback and message, so handleMessage is not called
        // after the views are unbound below.
        mBaseHandler.removeCallbacksAndMessages(null);

        ButterKnife.unbind(this);

        AlibcTradeSDK.destory();
    }

    protected void init() {
        initView();
    }

    public void onClickCheck() {

    }

    /**
     * handle是处理消息用的
     *
     * @param msg
     */
    protected abstract void handleMessage(Message msg);

    /**
     * Static, so the handler carries no implicit reference to the fragment. Messages that arrive
     * after the fragment has been collected are dropped.
     */
    public static class BaseHandler extends Handler {
        WeakReference<BaseFragment> activityReference;

        BaseHandler(BaseFragment activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment activity = activityReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Get Common HttpParams
     *
     * @return
     */
    public Map getCommHttpParmas() {
        // Always holds version and device. user_id, aliyun_push_id and device_id are added only
        // when non-empty. For example, with no stored user_id but a push device id, the map holds
        // version, device and aliyun_push_id.
        Map httpCommParmars = new HashMap();
        httpCommParmars.put("version", AppApplicationMgr.getVersionCode(getActivity()) + "");
        httpCommParmars.put("device", "android");
        // The empty-string default makes a missing preference fail the isNotEmpty check, so the
        // key is left out rather than sent blank.
        String user_id = (String) AppSharePreferenceMgr.get(getActivity(), "user_id", "");
        if (StringUtils.isNotEmpty(user_id)) {
            httpCommParmars.put("user_id", user_id);
        }
        // 在需要的地方获取实例
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // 获取DeviceId
        String deviceId = pushService.getDeviceId();
        AppLogMessageMgr.i("sms", "--------推送deviceId：" + deviceId);
        if (StringUtils.isNotEmpty(deviceId)) {
            httpCommParmars.put("aliyun_push_id", deviceId);
        }

        String device_id = (String) AppSharePreferenceMgr.get(getActivity(), "device_id", "");
        if (StringUtils.isNotEmpty(device_id)) {
            httpCommParmars.put("device_id", device_id);
        }
        return httpCommParmars;
    }

    /**
     * 判断网络是否连接
     */
    public void showNetWorkMessage() {
        // Shows a toast only when there is no connection. The method returns nothing, so callers
        // cannot branch on the result.
        if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
            ToastUtils.show(getActivity(), getString(R.string.not_network_hint));
            return;
        }
    }
}
