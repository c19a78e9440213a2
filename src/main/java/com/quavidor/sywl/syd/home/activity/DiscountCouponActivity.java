/*
 * Shows a commodity page in an embedded web view, with a back-or-close button, a load progress bar
 * and an optional share button. initView reads the intent extras, wires the click and scroll
 * listeners, and hands the view to AlibcTrade.show together with its own WebViewClient and
 * WebChromeClient. Those clients drive the progress bar and dismiss the base class's loading view.
 * Share first asks for runtime permissions and only then builds a web link from more intent extras
 * for the share panel. Back navigation steps through web history before closing the activity.
 */
package com.quavidor.sywl.syd.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.quavidor.sywl.baseperject.CustomWebView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.commonif.PermissionListener;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 优惠券页面
 */

public class DiscountCouponActivity extends ImmersionBaseActivity {

    /**
     * Assigned by the view binder during binding; all six are null after unbind.
     */
    @Bind(R.id.wv_discount_coupon)
    CustomWebView wvDiscountCoupon;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    private Timer timer;
    /**
     * Page name reported to MobclickAgent in onStart and onPause.
     */
    private static final String TAG = "DiscountCouponActivity";
    private int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //Handler的回调方法
    @Override
    protected void handleMessage(Message msg) {
        // Message code 1 is the only one handled; it dismisses the loading view. Any other code,
        // or a null message, is ignored.
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    dismissLoadingView(true);
                    break;
            }
        }
    }

    /**
     * Returning false means this class asks for no title bar; the layout supplies its own title
     * row, rl_title.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_discount_coupon;
    }

    /**
     * Nothing to load here, since all setup happens in initView from the intent extras.
     */
    @Override
    protected void initData() {
    }

    /**
     * onPageStart here is paired with onPageEnd in onPause, so analytics sees this page under TAG.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void initView() {
        String shareUrl = getIntent().getStringExtra("share_url");
        // With no share_url extra the share button is hidden, so share() is only reachable when a
        // link exists.
        if (StringUtils.isEmpty(shareUrl)) {
            tvShare.setVisibility(View.GONE);
        }

        // Same rule as onBackPressed: step back in web history if possible, otherwise close the
        // activity.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wvDiscountCoupon.canGoBack()) {
                    wvDiscountCoupon.goBack();
                } else {
                    finish();
                }
            }
        });

        // Any scroll means content is showing, so it hides both the loading view and the progress
        // bar even if loading has not reported completion.
        wvDiscountCoupon.setOnScrollChangeListener(new CustomWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                dismissLoadingView(true);
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });

        // A tap on the page hides the progress bar as well.
        wvDiscountCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });

        // JavaScript must be on before the page is handed to AlibcTrade.show below, since settings
        // apply to pages loaded later.
        wvDiscountCoupon.getSettings().setJavaScriptEnabled(true);
        //开启分享功能
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareText();
            }
        });

        // Without a non-empty commodity_key nothing is loaded, and the web view stays blank apart
        // from the buttons.
        String commodityUrl = getIntent().getStringExtra("commodity_key");
        if (StringUtils.isNotEmpty(commodityUrl)) {
            AlibcBasePage alibcBasePage = new AlibcPage(commodityUrl);
            AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
            Map<String, String> exParams = new HashMap<>();
            exParams.put("isv_code", "appisvcode");
            exParams.put("alibaba", "阿里巴巴");
            // 开始调用SDK
            WebChromeClient webChromeClient = new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                }
            };
            // Every outcome (content committed, finished, request error, HTTP error, SSL error)
            // dismisses the loading view, so it cannot stay on screen after a failed load.
            WebViewClient webViewClient = new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                @Override
                public void onPageCommitVisible(WebView view, String url) {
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

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    dismissLoadingView(true);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Calling super keeps the default WebViewClient handling, which cancels the
                    // load instead of proceeding past the SSL error.
                    super.onReceivedSslError(view, handler, error);
                    dismissLoadingView(true);
                }

                // Defers to the default, so links load inside this web view.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            };


            // Passing these two clients means the progress and loading callbacks above apply to
            // the commodity page. The trade callback bodies are empty, so neither success nor
            // failure changes anything here.
            AlibcTrade.show(this, wvDiscountCoupon, webViewClient, webChromeClient,
                    alibcBasePage, alibcShowParams, null, null, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });

        }

    }

    /**
     * 分享文本
     */
    private void shareText() {
        // Permissions requested before the share panel opens; all must be granted for sharing to
        // proceed.
        String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.GET_ACCOUNTS};

        // geanted runs share() only once every listed permission is granted; otherwise denied
        // shows a toast asking the user to allow permissions.
        requestRuntimePermission(mPermissionList, new PermissionListener() {
            @Override
            public void geanted() {
                AppLogMessageMgr.i("所有权限都通过");
                share();
            }

            @Override
            public void denied(List<String> deniedPermission) {
                AppLogMessageMgr.i("还有权限没有通过");
                ToastUtils.show(DiscountCouponActivity.this, "请设置应用使用权限");
            }
        });
    }

    /**
     * Builds the shared link from the intent extras share_url, title, decription and img_url.
     * share_url is non-empty here because the button is hidden otherwise.
     */
    private void share() {
        String shareUrl = getIntent().getStringExtra("share_url");
        String title = getIntent().getStringExtra("title");
        String decription = getIntent().getStringExtra("decription");
        String imgUrl = getIntent().getStringExtra("img_url");

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setDescription(decription);//描述
        // The thumbnail is attached only when isUrl accepts imgUrl; otherwise the link is shared
        // without an image.
        if (isUrl(imgUrl)) {
            UMImage thumb = new UMImage(this, imgUrl);
            web.setThumb(thumb);  //缩略图
        }

        // The listener only logs each stage. The ShareAction below opens a panel limited to the
        // four SHARE_MEDIA targets listed, with this link as the content.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                AppLogMessageMgr.i("分享开始");

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                AppLogMessageMgr.i("分享结果" + share_media.toString());

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                AppLogMessageMgr.i("分享错误" + share_media.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                AppLogMessageMgr.i("分享取消" + share_media.toString());
            }
        };

        //分享图文样式方法
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(web).setCallback(umShareListener).open();
    }

    /**
     * Forwards results to UMShareAPI so that share results coming back from other apps reach the
     * share SDK and its listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hardware back follows the same rule as the cancel button.
     */
    @Override
    public void onBackPressed() {
        if (wvDiscountCoupon.canGoBack()) {
            wvDiscountCoupon.goBack();
        } else
            super.onBackPressed();
    }

    /**
     * Returns this activity, presumably for base-class code that needs an Activity reference.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
