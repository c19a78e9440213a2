/*
 * Shows the user's order list from the Alibc trade SDK inside the embedded web view, and logs in
 * through AlibcLogin first when needed. initView reads a stored authorization flag. When the flag
 * is false it shows the loading view and starts login; a successful login stores true and opens
 * the orders page, while a failed one stores false and opens nothing. When the flag is true the
 * page opens directly. openMyOrder installs one WebViewClient that shows the loading view as each
 * page starts and hides it on first draw, on finish, on any error or on a scroll. The title cancel
 * button and the system back key both step back through web history before they close the
 * activity.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.quavidor.sywl.baseperject.CustomWebView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的订单
 */

public class MyOrderActivity extends ImmersionBaseActivity {
    /**
     * Also serves as the page name passed to the analytics start and end calls in onResume and
     * onPause.
     */
    private final static String TAG = "MyOrderActivity";

    /**
     * Package-private because the generated binder in the same package assigns these fields
     * directly.
     */
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.wv_myorder)
    CustomWebView wvMyorder;


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_order;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the analytics page span that onPause closes under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void initView() {
        // The stored value comes back as Object and is cast to Boolean. The default false sends a
        // first launch, or any launch after a failed login, through login before the orders page
        // opens.
        boolean isAccredId = (Boolean) AppSharePreferenceMgr.get(getActivity(), "accredit_key", false);
        if (!isAccredId) {//需要授权登录
            // The loading view stays up until one of the login callbacks dismisses it.
            showLoadingView(true);
            login();
        } else {
            openMyOrder();
        }

        // The cancel button acts like the back key: it walks back through the web view's history
        // and closes the activity only when there is no earlier page.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wvMyorder.canGoBack()) {
                    wvMyorder.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void login() {
        // Both callbacks log and toast the outcome, then record it under the same preference key
        // that initView reads.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
                AppLogMessageMgr.i(tag, "登录成功");
                ToastUtils.show(MyOrderActivity.this, "授权登录成功");
                // Storing true makes later visits go straight to openMyOrder.
                AppSharePreferenceMgr.put(getActivity(), "accredit_key", true);
                openMyOrder();
                // Dismissed after openMyOrder has started the load; the web client shows the
                // loading view again when the page begins and hides it once the page is drawn or
                // fails.
                dismissLoadingView(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                AppLogMessageMgr.i(tag, "登录失败");
                ToastUtils.show(MyOrderActivity.this, "授权登录失败");
                // On failure the orders page is not opened and the flag stays false, so the next
                // visit asks for login again.
                AppSharePreferenceMgr.put(getActivity(), "accredit_key", false);
                dismissLoadingView(true);
            }
        });
    }

    /**
     * 打开我的订单
     */
    private void openMyOrder() {
        //openMyOrdersPage
        AlibcBasePage alibcBasePage = new AlibcMyOrdersPage(0, true);
        //show params
        AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);


        // Every callback except onPageStarted hides the loading view, so whichever of first draw,
        // finish or an error arrives first ends it, and later ones repeat the dismiss.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingView(true);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // Fires when the new page's content first becomes visible, which is earlier than
                // onPageFinished.
                super.onPageCommitVisible(view, url);
                dismissLoadingView(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingView(true);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissLoadingView(true);
            }

            // The deprecated form is still called on older platform versions, so both
            // onReceivedError overloads dismiss the loading view.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissLoadingView(true);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                dismissLoadingView(true);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the load, and the loading view is hidden as for
                // the other errors.
                super.onReceivedSslError(view, handler, error);
                dismissLoadingView(true);
            }
        };
        // The same client object is also passed to AlibcTrade.show below.
        wvMyorder.setWebViewClient(webViewClient);
        // A scroll hides the loading view too, even while a page is still loading.
        wvMyorder.setOnScrollChangeListener(new CustomWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                dismissLoadingView(true);
            }
        });
        // The trade callback only writes to the log; nothing on screen reacts to onTradeSuccess or
        // onFailure.
        AlibcTrade.show(this, wvMyorder, webViewClient, null, alibcBasePage, showParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AppLogMessageMgr.i(tag, "打开成功回调-------");
                // resultType is read only when a result object arrives, so a null result never
                // reaches the log call.
                if (alibcTradeResult != null) {
                    AppLogMessageMgr.i(tag, alibcTradeResult.resultType.toString());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                AppLogMessageMgr.i(tag, "打开失败--------：错误码：" + code + "错误信息" + msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the cancel button: go back one web page while history exists,
        // otherwise defer to the inherited back handling.
        if(wvMyorder.canGoBack()){
            wvMyorder.goBack();
        }else{
            super.onBackPressed();
        }
    }

}
