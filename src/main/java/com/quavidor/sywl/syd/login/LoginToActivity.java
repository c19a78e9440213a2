/*
 * Screen where the user enters a phone number and an optional invitation code, then requests an
 * SMS verification code before moving on to NewLoginActivity. initView fills the fields from
 * incoming extras and ties the request button's enabled state to the phone field's length. onClick
 * handles the four bound views: a code request first passes judegmentVerificationCode, then either
 * goes straight on when the application's new-login flag is set, or posts to the server through
 * getVerificationCode, whose success callback stores the token and opens NewLoginActivity. The
 * invitation code is held in invitatioCode, where 0 means none, and it is shared by the dialog,
 * the label and both navigation paths. Closing the screen clears the new-login flag and broadcasts
 * msIntent with flag 0.
 */
package com.quavidor.sywl.syd.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quavidor.sywl.baseperject.loadview.LoadingView;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.VerificationRequestJson;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.ZiGoApplication;
import com.quavidor.sywl.syd.common.custom.CommonEditDialog;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.fensato.abrahamcaijin.commonutil.AppActivitySkipUtil;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppNetworkMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.AppValidationMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述:输入手机号的界面
 */
public class LoginToActivity extends ImmersionBaseActivity {

    private static final String TAG = LoginToActivity.class.getSimpleName();

    /**
     * These keys name the extras read in initView and also the parameters handed to
     * NewLoginActivity, so both screens must agree on the strings.
     */
    public static final String PHONENUMBER_KEY = "phonenumber_key";
    public static final String VERIFICATION_KEY = "vc_key";
    public static final String INVITATION_KEY = "invitation_key";
    /**
     * Set from the incoming extra or from a successful code request, and null until one of those
     * sets it.
     */
    private String verifiCodeToken;
    /**
     * One intent is reused for every close broadcast, and its flag extra is rewritten to 0 before
     * each send.
     */
    private Intent msIntent = new Intent("com.gzzhe.zhhwlkj.zigou.login.Service");

    @Bind(R.id.rl_login_header)
    RelativeLayout rlLoginHeader;
    @Bind(R.id.phone_number)
    EditText phoneNumber;
    @Bind(R.id.tv_get_numbercode)
    TextView tvGetNumbercode;
    @Bind(R.id.loading_view_root_layout)
    LoadingView loadingViewRootLayout;
    @Bind(R.id.tv_to_protocol)
    TextView tvToProtocol;
    @Bind(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    /**
     * 0 means no invitation code: an accepted dialog entry replaces it and a rejected one resets
     * it to 0.
     */
    private int invitatioCode = 0;

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onPageEnd in onPause, so Umeng records this screen's visible time under TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        String phoneNubmers = getIntent().getStringExtra(PHONENUMBER_KEY);
        String vcToken = getIntent().getStringExtra(VERIFICATION_KEY);
        // An empty or absent extra leaves the token field as it was.
        if (StringUtils.isNotEmpty(vcToken)) {
            verifiCodeToken = vcToken;
        }
        invitatioCode = getIntent().getIntExtra(INVITATION_KEY, 0);
        if (StringUtils.isNotEmpty(phoneNubmers)) {
            phoneNumber.setText(phoneNubmers);
        }
        // The label changes only when a code arrived in the extras; otherwise the layout's own
        // text stays.
        if (invitatioCode != 0) {
            tvInvitationCode.setText("邀请码 " + invitatioCode);
        }
        // Dimmed to start with; after that the watcher below sets both alpha and enabled state on
        // every edit.
        tvGetNumbercode.setAlpha(0.5f);
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only exactly 11 characters enable the button. Typing the 11th digit enables it,
                // and deleting one (10 left) disables it again. The content itself is checked only
                // on click.
                if (s != null && s.length() == 11) {
                    setBtnEnabled(true);
                } else {
                    setBtnEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Keeps the look in step with clickability: full alpha when enabled, 0.5 when disabled. The
     * request callbacks also use it to block repeat taps while a request runs.
     */
    private void setBtnEnabled(boolean isEnabled) {
        if (isEnabled) {
            tvGetNumbercode.setEnabled(true);
            tvGetNumbercode.setAlpha(1f);
        } else {
            tvGetNumbercode.setEnabled(false);
            tvGetNumbercode.setAlpha(0.5f);
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_login_to;
    }

    @OnClick({R.id.ll_delete_finish, R.id.tv_get_numbercode, R.id.tv_to_protocol, R.id
            .tv_invitation_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_delete_finish:
                // Same clean-up as onBackPressed: the screen closes, the new-login flag is cleared
                // and flag 0 is broadcast.
                finish();
                ((ZiGoApplication) getApplication()).setNewLogin(false);
                msIntent.putExtra("flag", 0);
                sendBroadcast(msIntent);
                break;
            case R.id.tv_get_numbercode:
                Editable phoneNumbers = phoneNumber.getText();
                if (phoneNumbers == null) {
                    ToastUtils.show(this, "手机号不能为空");
                    return;
                }
                boolean isRight = judegmentVerificationCode(phoneNumbers.toString());
                if (isRight) {
                    // With the new-login flag set, no request is sent, and the token already held
                    // (for example from the incoming extra) is passed on as it is.
                    if (((ZiGoApplication) getApplication()).isNewLogin()) {
                        HashMap<String, String> parms = new HashMap<>();
                        parms.put(VERIFICATION_KEY, verifiCodeToken);
                        parms.put(PHONENUMBER_KEY, phoneNumber.getText().toString());
                        // Sent as text, so it reads "0" when no code was entered.
                        parms.put(INVITATION_KEY, invitatioCode + "");
                        AppActivitySkipUtil.skipAnotherActivity(this, NewLoginActivity.class,
                                parms);

                    } else {
                        getVerificationCode(phoneNumbers.toString());
                    }
                }
                break;
            case R.id.tv_invitation_code:
                showInputInvitationCode();
                break;
            case R.id.tv_to_protocol:
                AppActivitySkipUtil.skipToActivity(LoginToActivity.this, ProtocolActivity.class);
                break;
            default:
                break;
        }
    }

    private void showInputInvitationCode() {
        // The listener gets the clicked view and the dialog's input text, and only the tv_go
        // branch can accept a code.
        CommonEditDialog commonDialog = new CommonEditDialog.Builder(this).dialogClickListener
                (new CommonEditDialog.OnDialogClickListener() {
            @Override
            public void onClick(View view, String data) {
                switch (view.getId()) {
                    case R.id.ll_dismiss_dialog:
                        break;
                    case R.id.tv_go:
                        if (data != null) {
                            Integer parsedCode = null;
                            // Only 4 to 10 characters go on to be parsed. "12345" becomes 12345
                            // and is shown. "123" fails the length check. "9999999999" passes the
                            // length check but overflows int, so parsing fails and it is rejected
                            // the same way.
                            if (data.length() > 3 && data.length() < 11) {
                                try {
                                    parsedCode = Integer.valueOf(data);
                                } catch (NumberFormatException e) {
                                    // not a valid int, treated like a wrong length
                                    parsedCode = null;
                                }
                            }
                            if (parsedCode != null) {
                                invitatioCode = parsedCode;
                                tvInvitationCode.setText("邀请码 " + data);
                            } else {
                                invitatioCode = 0;
                                tvInvitationCode.setText("填写邀请码");
                                ToastUtils.show(LoginToActivity.this, "邀请码必须大于3位小于11位");
                            }
                        } else {
                            invitatioCode = 0;
                            tvInvitationCode.setText("填写邀请码");
                            ToastUtils.show(LoginToActivity.this, "请填写邀请码");
                        }
                        break;
                    // Any other view ID from the dialog clears the code, as an empty entry does.
                    default:
                        invitatioCode = 0;
                        tvInvitationCode.setText("填写邀请码");
                        ToastUtils.show(LoginToActivity.this, "请填写邀请码");
                        break;
                }
            }
        }).inputContentText("" + invitatioCode).build();
        commonDialog.show();
    }

    /**
     * Returns true only for a non-empty, 11-character number that AppValidationMgr.isPhone
     * accepts; each failing step shows its own toast and returns false.
     */
    private boolean judegmentVerificationCode(String phoneNubmer) {
        boolean isRight = false;
        if (StringUtils.isNotEmpty(phoneNubmer)) {
            if (phoneNubmer.length() != 11) {
                ToastUtils.show(this, "请输入正确的手机号");
                return isRight;
            }
            isRight = AppValidationMgr.isPhone(phoneNubmer);// 判断是否是有效号码
            if (!isRight) {
                ToastUtils.show(this, "手机号格式不正确");
                return isRight;
            }
        } else {
            ToastUtils.show(LoginToActivity.this, "请输入手机号");
            return isRight;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Cancels any request sent with tag, so a code request still pending from
        // getVerificationCode is dropped when the screen pauses.
        OkGo.getInstance().cancelTag(tag);
    }

    private void getVerificationCode(final String phoneNumber) {
        // The current time in milliseconds, as a string, goes into the signed parameters.
        String timestamp = String.valueOf(System.currentTimeMillis());
        HashMap parmas = new HashMap();
        parmas.put("mch_id", "100001");
        parmas.put("mobile", phoneNumber);
        parmas.put("timestamp", timestamp);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        String smsDeviceId = pushService.getDeviceId();
        AppLogMessageMgr.i("sms", "--------推送deviceId：" + smsDeviceId);
        // The push device ID is added only when non-empty, so otherwise the key is absent from
        // both the request and the sign input.
        if (StringUtils.isNotEmpty(smsDeviceId)) {
            parmas.put("aliyun_push_id", smsDeviceId);
        }
        // keySort receives the map after every other parameter is in it and before the sign key
        // itself is put.
        parmas.put("sign", ParamsSortUtils.keySort(parmas));
        String url = WrapUrl.wrap("/Api/Mobile/getMobileCode.html");
        OkGo.post(url).params(parmas).tag(tag).execute(new JsonCallback<VerificationRequestJson>
                () {
            @Override
            public void onSuccess(VerificationRequestJson verificationRequestJson, Call call,
                                  Response response) {
                if (verificationRequestJson==null){
                    return;
                }
                String code = verificationRequestJson.getCode();
                // Only code "00000" together with a non-empty token goes forward; any other code
                // shows no toast and does not navigate.
                if ("00000".equals(code)) {
                    VerificationRequestJson.DataBean dataBean = verificationRequestJson.getData();
                    if (dataBean != null && StringUtils.isNotEmpty(dataBean.getToken())) {
                        ToastUtils.show(LoginToActivity.this, "验证码获取成功");
                        String token = dataBean.getToken();
                        // The token is kept both in shared preferences under "code_token" and in
                        // verifiCodeToken.
                        AppSharePreferenceMgr.put(LoginToActivity.this, "code_token", token);
                        verifiCodeToken = token;
                        HashMap<String, String> parms = new HashMap<>();
                        parms.put(VERIFICATION_KEY, verifiCodeToken);
                        // Uses the number passed in, which is the one validated on click, not the
                        // field's current text.
                        parms.put(PHONENUMBER_KEY, phoneNumber);
                        parms.put(INVITATION_KEY, invitatioCode + "");
                        AppActivitySkipUtil.skipAnotherActivity(LoginToActivity.this,
                                NewLoginActivity.class, parms);
                    } else {
                        ToastUtils.show(LoginToActivity.this, "验证码获取失败，请重新获取");
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // While the request is in flight the loading view shows and the button is disabled
                // to block repeats; onAfter undoes both.
                showLoadingView(true);
                setBtnEnabled(false);
            }

            @Override
            public void onAfter(VerificationRequestJson verificationRequestJson, Exception e) {
                super.onAfter(verificationRequestJson, e);
                dismissLoadingView(true);
                setBtnEnabled(true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // When the network is connected, every error is reported as the send-limit
                // message.
                if (!AppNetworkMgr.isNetworkConnecteds(getActivity())) {
                    ToastUtils.show(getActivity(), "亲请稍等，网络有问题");
                } else {
                    ToastUtils.show(getActivity(), "验证码发送已达最高限制");
                }
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same clean-up as the close button: clears the new-login flag and broadcasts flag 0.
        finish();
        ((ZiGoApplication) getApplication()).setNewLogin(false);
        msIntent.putExtra("flag", 0);
        sendBroadcast(msIntent);
    }


    @Override
    protected void handleMessage(Message msg) {

    }

}
