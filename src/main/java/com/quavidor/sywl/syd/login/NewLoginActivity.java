/*
 * Screen where a user enters a four-digit SMS code for a phone number handed over by the previous
 * screen and signs in with it. The application's new-login flag doubles as a "countdown running"
 * gate: it is set whenever TimekerService is started and cleared when the countdown reaches zero
 * or a login succeeds. MsgReceiver turns the service's per-second broadcasts into the resend
 * label, and a successful login broadcasts flag 0 to the service's stop receiver. Both requests
 * are signed parameter maps posted through OkGo under the activity's tag, which onPause cancels. A
 * successful login stores the returned token and user id in shared preferences.
 */
package com.quavidor.sywl.syd.login;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.bean.VerificationRequestJson;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.common.ZiGoApplication;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.commonif.PermissionListener;
import com.fensato.abrahamcaijin.commonutil.AppDavikActivityMgr;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppNetworkMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.AppSysMgr;
import com.fensato.abrahamcaijin.commonutil.AppToastMgr;
import com.fensato.abrahamcaijin.commonutil.AppValidationMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.ToastUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
     *
     * 新的登录页面，新的登录样式
     *
     */
    public class NewLoginActivity extends ImmersionBaseActivity {
    /**
     * Used as the page name for the MobclickAgent start and end calls in onStart and onPause.
     */
    private static final String TAG = NewLoginActivity.class.getSimpleName();
    @Bind(R.id.ll_delete_finish)
    TextView llDeleteFinish;
    @Bind(R.id.tv_qin)
    TextView tvQin;
    @Bind(R.id.icv)
    EditText icv;
    @Bind(R.id.tv_to_login)
    TextView tvToLogin;
    @Bind(R.id.tv_code_hint)
    TextView tvCodeHint;

    /**
     * SMS token from the intent's "vc_key" extra, replaced when a new code is fetched; login uses
     * it only when the "code_token" preference is empty.
     */
    private String vcToken;
    private String invitationCode;
    private String phoneNumber;
    private Intent mIntent;
    private ZiGoApplication app;
    private MsgReceiver msgReceiver;
    /**
     * Same action string that TimekerService puts on its countdown broadcasts, so MsgReceiver
     * receives each tick.
     */
    public static final String MSGRECIVE = "com.zhonghuihe.communication.RECEIVER";

    /**
     * Its action matches TimekerService.STOP_RECIVER, so broadcasting it with flag 0 cancels the
     * countdown timer and stops the service.
     */
    private Intent msIntent = new Intent("com.gzzhe.zhhwlkj.zigou.login.Service");

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_new_login;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the new-login flag can be read and written from click handlers, callbacks and
        // the receiver.
        app = (ZiGoApplication) getApplication();//获取application

        // 获取类对象
        msgReceiver = new MsgReceiver();

        // 新建IntentFilter并添加action，用来接收广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MSGRECIVE);
        // Registered in onCreate and unregistered in onDestroy; this pairing keeps the receiver
        // from outliving the activity.
        registerReceiver(msgReceiver, intentFilter);

        mIntent = new Intent(this,TimekerService.class);
        // Opening the page starts a countdown only when none is running; otherwise the running
        // service keeps ticking and this screen just picks up its broadcasts.
        if(!app.isNewLogin()){
            startService(mIntent);
            app.setNewLogin(true);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        //进入当前Activity埋点
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void handleMessage(Message msg) {

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(msgReceiver);

    }

    @Override
    protected void initView() {
        //点击隐藏当前的界面
        llDeleteFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current SMS token back so the previous login screen can reuse it.
                Intent intent = new Intent(getActivity(),LoginToActivity.class);
                intent.putExtra("vc_key",vcToken);
                startActivity(intent);
            }
        });
        // These extras are read after the listener is set, but only clicks use them, so the order
        // does not matter here.
        vcToken = getIntent().getStringExtra("vc_key");
        phoneNumber = getIntent().getStringExtra("phonenumber_key");
        invitationCode = getIntent().getStringExtra("invitation_key");
    }

    /**
     * The onClick switch below has cases only for tv_code_hint and tv_to_login.
     */
    @OnClick({R.id.tv_code_hint, R.id.tv_to_login,R.id.ll_delete_finish})
    public void onClick(View view) {
        switch (view.getId()) {
         case R.id.tv_code_hint:  //点击验证码发送
             // A false flag means no countdown is running, so a new code may be requested; while
             // it is true the user only sees a "please wait" toast.
             if(!app.isNewLogin()){
                 getVerificationCode(phoneNumber);
             }else{
                 ToastUtils.show(getActivity(),"亲  请稍等...");
             }

             break;
             case R.id.tv_to_login : //登录
                 // The entered code must be non-empty and exactly four characters; for example
                 // "123" gets the "enter the full code" toast and no request is made.
                 String vCode =  icv.getText().toString();
                 if(StringUtils.isNotEmpty(vCode)){
                     if(vCode.length()==4){
                         // The phone-state permission is needed before reading the device serial
                         // number that is sent with the login.
                         requestRuntimePermission(new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionListener() {
                             @Override
                             public void geanted() {
                                 // Prefers the token saved by the last successful code request and
                                 // falls back to the one passed in the intent.
                                 String token = (String) AppSharePreferenceMgr.get(NewLoginActivity.this, "code_token", "");
                                 if (StringUtils.isEmpty(token)){
                                     token = vcToken;
                                 }
                                 // The serial number is stored under "device_id" before the login
                                 // request is sent.
                                 String deviceId = AppSysMgr.getSysTelephoneSerialNum(NewLoginActivity.this);
                                 AppSharePreferenceMgr.put(NewLoginActivity.this, "device_id", deviceId);
                                 // Reads the field text again instead of reusing vCode; the value
                                 // is still validated inside login.
                                 login(phoneNumber,icv.getText().toString(),token,deviceId);

                             }

                             @Override
                             public void denied(List<String> deniedPermission) {
                                 AppToastMgr.shortToast(NewLoginActivity.this, "权限申请失败，无法进行登录，请点击允许获取权限");
                             }
                         });

                     }else{
                         ToastUtils.show(this,"请输入完整的验证码");
                     }
                 }else{
                     ToastUtils.show(this,"请输入验证码");
                 }
                 break;
        }


    }


    /**
     * Guards against double submission: login disables the button in onBefore and enables it again
     * in onAfter.
     */
    private void setBtnEnabel(boolean isClick){
        if (isClick){
            tvToLogin.setEnabled(true);
        }else
            tvToLogin.setEnabled(false);
    }


    @Override
    protected void onPause() {
        // Cancelling by tag drops any login or code request still in flight, so its callbacks do
        // not update a paused screen.
        super.onPause();
        //取消带标记的请求
        OkGo.getInstance().cancelTag(tag);
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * 登录请求
     */
    private void login(String phoneNumber,String code,String token,String deviceId) {
        // Checks run in order and only the first failure is reported: empty phone, invalid phone,
        // empty code, then empty token.
        boolean error = false;
        if (StringUtils.isEmpty(phoneNumber)){
            ToastUtils.show(this, "手机号为空，请重新获取验证码");
        }else if (!AppValidationMgr.isPhone(phoneNumber)) {
            ToastUtils.show(this, "手机号错误，请重新获取验证码");
        }else if (TextUtils.isEmpty(code)){
            ToastUtils.show(this,"验证码错误，请重新获取验证码");
        }else if (StringUtils.isEmpty(token)) {
            ToastUtils.show(this,"验证码失效，请重新获取验证码");
        }
        else {
            // Millisecond timestamp sent as a string, for example "1700000000000", and included in
            // the signed parameters.
            String timestamp = String.valueOf(System.currentTimeMillis());
            HashMap<String, String> parmas = new HashMap<>();
            parmas.put("mch_id", "100001");
            parmas.put("token",token);
            // The invitation code is sent only when it is 4 to 10 characters long; "12345" is
            // sent, while "123" or an 11-character code is dropped.
            if (StringUtils.isNotEmpty(invitationCode) && invitationCode.length()>3 && invitationCode.length()<11){
                parmas.put("recommend_code", invitationCode);
            }
            parmas.put("code", code);
            if (StringUtils.isNotEmpty(deviceId)) {
                parmas.put("device_id", deviceId);
            }
            // The push device id is added only when the push SDK returns a non-empty value.
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            String smsDeviceId = pushService.getDeviceId();
            AppLogMessageMgr.i("sms","--------推送deviceId："+smsDeviceId);
            if (StringUtils.isNotEmpty(smsDeviceId)){
                parmas.put("aliyun_push_id", smsDeviceId);
            }
            parmas.put("timestamp", timestamp);
            // The sign is computed from the map after every other entry has been put, so its input
            // covers them all; a parameter added after this line would not be part of that input.
            parmas.put("sign", ParamsSortUtils.keySort(parmas));
            String url = WrapUrl.wrap("/Api/User/login.html");
            if (!error){
                // Posted under the activity's tag so that onPause can cancel it.
                OkGo.post(url).params(parmas).tag(tag).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body and a body that fails to parse as a JSON object both end
                        // in the same failure toast.
                        if (StringUtils.isNotEmpty(s)){
                            Gson gson = new Gson();
                            JsonObject result = null;
                            try {
                                result = gson.fromJson(s, JsonObject.class);
                            } catch (JsonParseException e) {
                                // Not a JSON object: result stays null and the failure toast shows.
                            }
                            if (result!=null){
                                JsonElement jecode = result.get("code");
                                String code = null;
                                if (jecode!=null){
                                    code = jecode.getAsString();
                                }
                                JsonElement jemessage = result.get("message");
                                String message = null;
                                if (jemessage!=null){
                                    message = jemessage.getAsString();
                                }
                                // "00000" is the success code; any other code, including a missing
                                // one, shows the server's message.
                                if ("00000".equals(code)){
                                    // A success response with no data, or without user_id or
                                    // token, ends with no toast and nothing saved.
                                    JsonObject jsonObject = (JsonObject) result.get("data") ;
                                    if (jsonObject != null){
                                        JsonElement jeuserid = jsonObject.get("user_id");
                                        JsonElement jetoken = jsonObject.get("token");
                                        if (jeuserid != null && jetoken != null){
                                            ToastUtils.show(NewLoginActivity.this,message);
                                            String userId = jeuserid.getAsString();
                                            String token = jetoken.getAsString();
                                            AppSharePreferenceMgr.put(NewLoginActivity.this, "login_token", token);
                                            AppSharePreferenceMgr.put(NewLoginActivity.this, "user_id", userId);
                                            // phoneNumber here is the login parameter, which was
                                            // checked non-empty above, so trim does not run on
                                            // null.
                                            AppSharePreferenceMgr.put(NewLoginActivity.this, "phone_number", phoneNumber.trim());
                                            // Clearing the flag ends the countdown gate, and the
                                            // broadcast with flag 0 makes TimekerService cancel
                                            // its timer and stop.
                                            AppDavikActivityMgr.getScreenManager().removeStackTopTwo();
                                            ((ZiGoApplication)getApplication()).setNewLogin(false);
                                            msIntent.putExtra("flag",0);
                                            sendBroadcast(msIntent);
                                        }
                                    }
                                } else {
                                    // The server's message is shown unchanged; it is null if the
                                    // response has no "message" field.
                                    ToastUtils.show(NewLoginActivity.this,message);
                                }
                            }else {
                                ToastUtils.show(NewLoginActivity.this,"登录失败，请重新登录");
                            }
                        }else {
                            ToastUtils.show(NewLoginActivity.this,"登录失败，请重新登录");
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs once the request ends, after success or error, so the
                        // loading view and the login button are restored either way.
                        dismissLoadingView(true);
                        setBtnEnabel(true);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The button is disabled before the request goes out, which blocks a
                        // second login while one is pending.
                        showLoadingView(true);
                        setBtnEnabel(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The network state decides which toast to show: offline gets the
                        // no-network message, anything else a generic login failure.
                        if (!AppNetworkMgr.isNetworkConnecteds(getActivity())){
                            ToastUtils.show(getActivity(), "亲  无网络，请连接网络");
                        }else {
                            ToastUtils.show(getActivity(),"登录失败，请重新登录");
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String phoneNumber) {
        // Builds the parameters the same way as login; the mobile number is passed as given,
        // without the checks login applies.
        String timestamp = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("mch_id", "100001");
        parmas.put("mobile", phoneNumber);
        parmas.put("timestamp", timestamp);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        String smsDeviceId = pushService.getDeviceId();
        AppLogMessageMgr.i("sms","--------推送deviceId："+smsDeviceId);
        if (StringUtils.isNotEmpty(smsDeviceId)){
            parmas.put("aliyun_push_id", smsDeviceId);
        }
        // As in login, the sign is computed after all other entries are in the map.
        parmas.put("sign", ParamsSortUtils.keySort(parmas));
        String url = WrapUrl.wrap("/Api/Mobile/getMobileCode.html");
        OkGo.post(url).params(parmas).tag(tag).execute(new JsonCallback<VerificationRequestJson>() {
            @Override
            public void onSuccess(VerificationRequestJson verificationRequestJson, Call call, Response response) {
                if (verificationRequestJson != null){
                    String code = verificationRequestJson.getCode();
                    // Any code other than "00000" is ignored silently, with no toast.
                    if ("00000".equals(code)) {
                        VerificationRequestJson.DataBean dataBean = verificationRequestJson.getData();
                        // The returned token is required; it goes to the "code_token" preference
                        // and to vcToken, so the next login uses it.
                        if (dataBean != null && StringUtils.isNotEmpty(dataBean.getToken())) {
                            ToastUtils.show(getActivity(), "验证码获取成功");
                            String vctoken = dataBean.getToken();
                            AppSharePreferenceMgr.put(getActivity(), "code_token", vctoken);
                            // After a successful send the 60-second countdown starts and the flag
                            // blocks further requests until it ends.
                            vcToken = vctoken;
                            //60秒拦截
                            startService(mIntent);
                            app.setNewLogin(true);

                        } else {
                            ToastUtils.show(getActivity(), "验证码获取失败，请重新获取");
                        }
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingView(true);
            }

            @Override
            public void onAfter(VerificationRequestJson verificationRequestJson, Exception e) {
                super.onAfter(verificationRequestJson, e);
                // Unlike login, this request does not toggle the login button.
                dismissLoadingView(true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // While online, every error is shown as the daily send-limit message, whatever
                // caused it.
                if (!AppNetworkMgr.isNetworkConnecteds(getActivity())){
                    ToastUtils.show(getActivity(), "亲请稍等，网络有问题");
                }else {
                    ToastUtils.show(getActivity(), "验证码发送已达最高限制");
                }
            }
        });
    }

    /**
     * 点击返回键的
     */
    @Override
    public void onBackPressed() {
        // super finishes this activity first, then the previous login screen is started with the
        // current token.
        super.onBackPressed();
        Intent intent = new Intent(this,LoginToActivity.class);
        intent.putExtra("vc_key",vcToken);
        startActivity(intent);
    }

    /**
     * Inner class, so it can update this activity's views and stop the service it started.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "time" extra reads as 0 and is handled like the end of the countdown.
            int time = intent.getIntExtra("time", 0);
            // At 0 the flag is cleared, the label turns red and reads "resend", and the service is
            // stopped, which lets a new code be requested.
            if(time==0){
                ((ZiGoApplication) getApplication()).setNewLogin(false);
                tvCodeHint.setText("重新发送");
                tvCodeHint.setTextColor(Color.parseColor("#FF4943"));
                stopService(mIntent);
            }else{
                // While ticking, the flag stays set and the label is grey with the seconds left,
                // for example "重新发送(42s)".
                app.setNewLogin(true);
                tvCodeHint.setTextColor(Color.parseColor("#999999"));
                tvCodeHint.setText("重新发送(" + time + "s)");
            }
        }
    }

}
