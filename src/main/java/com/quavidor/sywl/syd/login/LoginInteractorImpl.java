/*
 * Sends the login screen's two requests as signed form POSTs through OkGo and reports each result
 * to a listener: logging in with a phone number and code, and asking for a verification code.
 * login checks its inputs in order and stops at the first failure with one listener call, and it
 * builds the request only when every check passes. Both requests carry the same fixed mch_id, a
 * millisecond timestamp and a sign computed from the other entries. A response whose code is
 * "00000" counts as success, and any other code passes the server's message on to the listener.
 */
package com.quavidor.sywl.syd.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.quavidor.sywl.syd.bean.VerificationRequestJson;
import com.quavidor.sywl.syd.common.okhttp.JsonCallback;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.constant.ApiConstant;
import com.quavidor.sywl.syd.constant.AppConstant;
import com.fensato.abrahamcaijin.commonutil.AppLogMessageMgr;
import com.fensato.abrahamcaijin.commonutil.AppValidationMgr;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.fensato.abrahamcaijin.commonutil.sort.ParamsSortUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class LoginInteractorImpl implements LoginInteractor,ApiConstant,AppConstant {

    @Override
    public void login(String phoneNumber, String code,String token,String deviceId, final OnLoginFinishedListener listener) {
        boolean error = false;
        // The checks run in order and only the first failure is reported. An empty phone number
        // and a malformed one both lead to onUsernameError, and the token is checked last.
        if (TextUtils.isEmpty(phoneNumber)){
            listener.onUsernameError();
        }else if(!AppValidationMgr.isPhone(phoneNumber)){
            listener.onUsernameError();
        }else if(TextUtils.isEmpty(code)){
            listener.onPasswordError();
        }else if(StringUtils.isEmpty(token)){
            // A missing token is reported through verifiCodePastue rather than as a login error,
            // and no request is sent.
            listener.verifiCodePastue();
        }else{
            // The millisecond timestamp is part of the signed entries, so two calls with equal
            // inputs still sign different sets.
            String timestamp = String.valueOf(System.currentTimeMillis());
            HashMap<String, String> parmas = new HashMap<>();
            parmas.put("mch_id", "100001");
            parmas.put("token", token);
            parmas.put("code",code);
            parmas.put("device_id",deviceId);
            parmas.put("timestamp",timestamp);
            // The sign is computed while the map holds only the other five entries and is added
            // afterwards, so it is never part of its own input.
            String sign = ParamsSortUtils.keySort(parmas);
            parmas.put("sign",sign);
            String url = WrapUrl.wrap("/Api/User/login.html");
            if(!error){
                PostRequest request = OkGo.<String>post(url).params(parmas);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The response carries the session token, so only its size is logged
                        AppLogMessageMgr.i("login------->", "response length: " + (s == null ? 0 : s.length()));
                        // An empty or null body and a body that is not a JSON object both end in
                        // the same fixed server-error message.
                        if (StringUtils.isNotEmpty(s)){
                            Gson gson = new Gson();
                            JsonObject jo = null;
                            try {
                                jo = gson.fromJson(s,JsonObject.class);
                            } catch (JsonParseException e) {
                                // Not a JSON object: jo stays null and the server error is reported.
                            }
                            if (jo!=null){
                                String code = null, message = null;
                                JsonElement je = jo.get("code");
                                if(je!=null){
                                    // code stays null when the field is absent, so the "00000"
                                    // check below fails and the message, which may also be null,
                                    // goes to onLoginError.
                                    code = je.getAsString();
                                }
                                JsonElement jeMessage = jo.get("message");
                                if(jeMessage!=null){
                                    message = jeMessage.getAsString();
                                }
                                if ("00000".equals(code)){
                                    // Success is passed on only when data holds both user_id and
                                    // token, and they reach onSuccess in the order (token,
                                    // userId).
                                    JsonObject dataObject = (JsonObject) jo.get("data");
                                    if(dataObject!=null){
                                        JsonElement jeUserId = dataObject.get("user_id");
                                        JsonElement jeToken =dataObject.get("token");
                                        if(jeUserId!= null && jeToken!=null){
                                            final String userId = jeUserId.getAsString();
                                            final String sessionToken = jeToken.getAsString();
                                            listener.onSuccess(sessionToken,userId);
                                        }
                                    }
                                }else{
                                    listener.onLoginError(message);
                                }
                            }else{
                                listener.onLoginError("服务器异常");
                            }
                        }else{
                            listener.onLoginError("服务器异常");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport and HTTP failures skip parsing and report a fixed retry
                        // message.
                        super.onError(call, response, e);
                        AppLogMessageMgr.i("login---","登录失败");
                        listener.onLoginError("登录失败，请重试");
                    }
                });
            }
        }
    }

    @Override
    public void getVerificationCode(String phoneNumber, final OnVerificationCodeListener listener) {
        // This uses the same signing steps as login: mch_id, mobile and timestamp are signed, and
        // then sign is added.
        String timestamp = String.valueOf(System.currentTimeMillis());
        HashMap<String,String> parmas = new HashMap<>();
        parmas.put("mch_id", "100001");
        parmas.put("mobile", phoneNumber);
        parmas.put("timestamp",timestamp);
        String sign = ParamsSortUtils.keySort(parmas);
        parmas.put("sign",sign);
        String url = WrapUrl.wrap("/Api/Mobile/getMobileCode.html");
        PostRequest request = OkGo.<String>post(url).params(parmas);
        request.execute(new JsonCallback<VerificationRequestJson>() {
            @Override
            public void onSuccess(VerificationRequestJson verificationRequestJson, Call call, Response response) {
                // JsonCallback delivers the parsed VerificationRequestJson, and a null result is
                // reported as a server error.
                if (verificationRequestJson==null){
                    listener.onError("服务器异常");
                }else{
                    String code =verificationRequestJson.getCode();
                    if ("00000".equals(code)){
                        VerificationRequestJson.DataBean dataBean = verificationRequestJson.getData();
                        // A "00000" code alone is not enough: data must also carry a non-empty
                        // token, which is handed on with the server message.
                        if(dataBean!=null && StringUtils.isNotEmpty(dataBean.getToken())){
                            listener.onVerifiSuccess(dataBean.getToken(),verificationRequestJson.getMessage());
                        }else{
                            listener.onError(verificationRequestJson.getMessage());
                        }
                    }else{
                        listener.onError(verificationRequestJson.getMessage());
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter(VerificationRequestJson verificationRequestJson, Exception e) {
                super.onAfter(verificationRequestJson, e);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network and parse failures give a fixed send-failed message instead of the
                // server's message.
                listener.onError("验证码发送失败");
            }
        });
    }
}
