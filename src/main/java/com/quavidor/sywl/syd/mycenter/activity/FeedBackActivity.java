/*
 * Feedback screen that uses its own header views instead of the base title bar. ButterKnife binds
 * the back and title views in onCreate, and initView finds the input and submit button by id and
 * wires their clicks. submitFeedBackContent posts the signed text to the feedback endpoint; a
 * success code closes the screen, and the server message is toasted either way. Requests carry the
 * activity as tag so onPause can cancel them, and onStart and onPause report the page to analytics
 * under TAG.
 */
package com.quavidor.sywl.syd.mycenter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class FeedBackActivity extends ImmersionBaseActivity {
    private static final String TAG = "FeedBackActivity";
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * Found in initView by id; FeedBackActivity$$ViewBinder does not cover these two fields.
     */
    EditText etFeedback;
    TextView tvSubmit;

    @Override
    protected boolean hasTitleBar() {
        // false: the back button and title come from this screen's own views.
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_feed_back2;
    }

    @Override
    public Activity getActivity() {
        return FeedBackActivity.this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void initView() {
        // The input id here is et_feedback_content, not the et_feedback used by FeedBack.
        etFeedback = (EditText) findViewById(R.id.et_feedback_content);
        tvSubmit = (TextView)findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedBackContent();
            }
        });
        // Reads tvTitleName, so the ButterKnife binding in onCreate must already have run when
        // initView is called.
        tvTitleName.setText("意见反馈");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });
    }

    /**
     * Same signed-parameter construction as in FeedBack, but without user_id, so the sign is
     * computed over mch_id, timestamp, common parameters, token and content.
     */
    private void submitFeedBackContent() {
        final String content = etFeedback.getText().toString().trim();
        // Blank text only shows a toast; nothing is sent.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(FeedBackActivity.this, "反馈内容不能为空，请填写反馈内容");
        } else {
            String timestamp = String.valueOf(System.currentTimeMillis());
            // Defaults to an empty string, so without a stored login an empty token is sent.
            String token = (String)AppSharePreferenceMgr.get(this, "login_token", "");
            String userId = (String)AppSharePreferenceMgr.get(this, "user_id", "");
            HashMap<String, String> params = new HashMap<>();
            params.put("mch_id", "100001");
            params.put("timestamp", timestamp);
            params.putAll(getCommHttpParmas());
            params.put("token", token);
            params.put("content", content);
            // Computed last, over the map as filled so far; the sign entry itself is added after
            // the computation.
            params.put("sign", ParamsSortUtils.keySort(params));
            // the login token is kept out of the log
            HashMap<String, String> logParams = new HashMap<>(params);
            logParams.remove("token");
            AppLogMessageMgr.i("请求前参数：" + logParams.toString());
            String url = WrapUrl.wrap("/Api/User/feedback.html");
            // Tagging with the activity ties this request to the cancelTag call in onPause.
            PostRequest postRequest = OkGo.post(url)
                    .tag(this)
                    .params(params);
            postRequest.execute(new JsonCallback<FeedBackJson>() {
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                }

                @Override
                public void onSuccess(final FeedBackJson feedBackJson, Call call, Response response) {
                    if (null != feedBackJson) {
                        String message = feedBackJson.getMessage();
                        String code = feedBackJson.getCode();
                        // On code 00000 the screen finishes; the toast after it shows the server
                        // message for any code.
                        if ("00000".equals(code)) {
                            FeedBackActivity.this.finish();
                        }
                        ToastUtils.show(FeedBackActivity.this, message);
                    }
                }

                @Override
                public void onAfter(FeedBackJson feedBackJson, Exception e) {
                    super.onAfter(feedBackJson, e);
                    // Hides the loading view after success or error; onBefore here only calls
                    // super.
                    dismissLoadingView(true);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Failures are reported through the base class's showNetWorkMessage rather
                    // than a fixed toast.
                    showNetWorkMessage();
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
        // Cancels pending tagged requests, so a submit in flight is dropped when the screen
        // pauses.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; until this call tvBack and tvTitleName are null.
        ButterKnife.bind(this);
    }
}
