/*
 * Screen for sending free-text feedback. initView sets the title bar, and a submit tap goes
 * through onClick to submitFeedBackContent. That method checks the text, builds a signed parameter
 * map, posts it to the feedback endpoint and shows the server's message in a toast. The request is
 * tagged with the activity so onPause can cancel it, and onStart and onPause bracket the page for
 * analytics under TAG.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.app.Activity;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.FeedBackJson;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class FeedBack extends ImmersionBaseActivity {
    private static final String TAG = "FeedBack";
    /**
     * Filled by FeedBack$$ViewBinder; null before binding and after unbind.
     */
    @Bind(R.id.et_feedback)
    EditText etFeedback;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public Activity getActivity() {
        return FeedBack.this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleBar("意见反馈");
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        submitFeedBackContent();
    }

    /**
     * Builds the map in a fixed order: fixed values, then common parameters, then token, content
     * and user_id, and last sign from ParamsSortUtils.keySort over everything already in the map.
     * A key added after the sign line would not be part of that computation.
     */
    private void submitFeedBackContent() {
        final String content = etFeedback.getText().toString().trim();
        // When StringUtils.isEmpty reports the trimmed text empty, only a toast appears and no
        // request is made.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(FeedBack.this, "反馈内容不能为空，请填写反馈内容");
        } else {
            String timestamp = String.valueOf(System.currentTimeMillis());
            // Both preference reads default to an empty string, so without a stored login the
            // request still sends token and user_id, just empty.
            String token = (String)AppSharePreferenceMgr.get(this, "login_token", "");
            String userId = (String)AppSharePreferenceMgr.get(this, "user_id", "");
            HashMap<String, String> params = new HashMap<>();
            params.put("mch_id", "100001");
            params.put("timestamp", timestamp);
            // Common parameters go in after mch_id and timestamp, so a same-named common key
            // replaces them; token, content and user_id, put afterwards, override common keys
            // instead.
            params.putAll(getCommHttpParmas());
            params.put("token", token);
            params.put("content", content);
            params.put("user_id", userId);
            params.put("sign", ParamsSortUtils.keySort(params));
            // the login token is kept out of the log
            HashMap<String, String> logParams = new HashMap<>(params);
            // Removing from the copy leaves params unchanged, so the request itself still carries
            // the token.
            logParams.remove("token");
            AppLogMessageMgr.i("请求前参数：" + logParams.toString());
            String url = WrapUrl.wrap("/Api/User/feedback.html");
            // Tagging with the activity lets onPause cancel this request through cancelTag(this).
            PostRequest postRequest = OkGo.post(url)
                    .tag(this)
                    .params(params);
            postRequest.execute(new JsonCallback<FeedBackJson>() {
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    // Shown here and hidden in onAfter, which runs after both success and failure.
                    showLoadingView(true);
                }

                @Override
                public void onSuccess(final FeedBackJson feedBackJson, Call call, Response response) {
                    // A null body shows nothing; otherwise the server message is toasted whatever
                    // the code is.
                    if (null != feedBackJson) {
                        String code = feedBackJson.getCode();
                        String message = feedBackJson.getMessage();
                        if ("00000".equals(code)) {
                        }
                        ToastUtils.show(FeedBack.this, message);
                    }
                }

                @Override
                public void onAfter(FeedBackJson feedBackJson, Exception e) {
                    super.onAfter(feedBackJson, e);
                    dismissLoadingView(true);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Any failure gets one generic toast, and onAfter still hides the loading
                    // view.
                    ToastUtils.show(FeedBack.this, "服务器异常");
                }
            });
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Cancels requests tagged in submitFeedBackContent, so a pending submit is abandoned when
        // the screen pauses.
        OkGo.getInstance().cancelTag(this);
    }

}
