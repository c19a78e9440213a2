/*
 * Login screen that takes a phone number and an SMS verification code. initView creates the
 * presenter and sets up the button listeners. The get-code button can only be clicked once the
 * phone field holds more than 10 characters. A successful code request starts a 60 second
 * countdown and keeps the code token both in preferences and in a field. Tapping login first asks
 * for READ_PHONE_STATE. Once it is granted, the code token, a device serial and the entered values
 * go to the presenter, and a successful login saves token, user id and phone number, then closes
 * the screen.
 */
package com.quavidor.sywl.syd.login;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.quavidor.sywl.syd.R;
import com.quavidor.sywl.syd.common.ImmersionBaseActivity;
import com.quavidor.sywl.syd.commonif.PermissionListener;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.fensato.abrahamcaijin.commonutil.AppSysMgr;
import com.fensato.abrahamcaijin.commonutil.AppToastMgr;
import com.fensato.abrahamcaijin.commonutil.CountDownTimerUtils;
import com.fensato.abrahamcaijin.commonutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LoginActivity extends ImmersionBaseActivity implements LoginView, View.OnClickListener {

    private static final String TAG = "LoginActivity";

    @Bind(R.id.phone_number)
    EditText phoneNumber;
    @Bind(R.id.verification_code)
    EditText verificationCode;
    @Bind(R.id.progress)
    ProgressBar progressBar;
    @Bind(R.id.ll_delete_finish)
    LinearLayout llDeleteFinish;
    @Bind(R.id.tv_get_vcode)
    TextView tvGetVcode;
    @Bind(R.id.tv_login)
    TextView tvLogin;

    private LoginPresenter presenter;
    /**
     * Runs the 60 second resend countdown on tvGetVcode. It is created in initView.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The presenter is created here, and the click listeners are set up just below. So onClick
        // cannot run before the presenter exists.
        presenter = new LoginPresenterImpl(this);
        llDeleteFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvLogin.setOnClickListener(this);
        tvGetVcode.setOnClickListener(this);
        // 60000 ms in total, ticking every 1000 ms.
        countDownTimerUtils = new CountDownTimerUtils(tvGetVcode, 60000, 1000);
        // The button starts out unclickable and becomes clickable only once the phone length check
        // passes.
        tvGetVcode.setClickable(false);
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so that afterTextChanged can check its length.
                temp = s;
            }

            // View.setBackground needs API 16, which is what this annotation states.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable s) {
                // More than 10 characters enables the button. An 11-character number enables it,
                // and 10 characters leaves it grey and unclickable.
                if (temp != null && temp.length() > 10) {
                    tvGetVcode.setClickable(true);
                    tvGetVcode.setBackground(getResources().getDrawable(R.drawable.shape_verification_code_red));
                } else {
                    tvGetVcode.setClickable(false);
                    tvGetVcode.setBackground(getResources().getDrawable(R.drawable.shape_verification_code_gray));
                }
            }
        });
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setUsernameError() {
        phoneNumber.setError(getString(R.string.phonenumber_error));
    }

    @Override
    public void setPasswordError() {
        verificationCode.setError(getString(R.string.verification_code_error));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Page timing starts when the screen becomes visible and ends in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void navigateToHome(String token, String userId) {
        AppSharePreferenceMgr.put(this, "login_token", token);
        AppSharePreferenceMgr.put(this, "user_id", userId);
        // The phone number is trimmed before it is saved.
        AppSharePreferenceMgr.put(this, "phone_number", phoneNumber.getText().toString().trim());
        finish();
    }

    @Override
    public void verifiCodeSuccess(String token, String message) {
        AppToastMgr.shortToast(this, message);
        // The countdown starts only after a code has been sent successfully.
        countDownTimerUtils.start();
        // The token is kept in two places, and the login flow reads the stored one first.
        AppSharePreferenceMgr.put(this, "code_token", token);
        verifiCodeToken = token;
    }

    @Override
    public void verificodeFailed(String message) {
        // A fixed text is shown, and the message argument is not used.
        AppToastMgr.shortToast(this, "亲，发送验证码失败，请重试！");
    }

    @Override
    public void verificodePastue() {
        AppToastMgr.shortToast(this, "验证码校验失败，请重新获取验证码");
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void phoneNumberError() {
        AppToastMgr.shortToast(this, "亲，手机号格式错误，请重新输入手机号");
    }

    /**
     * Last text seen in the phone field, written by the text watcher.
     */
    private CharSequence temp;
    /**
     * Code token from the latest successful code request. It is the fallback when no token is
     * stored in preferences.
     */
    private String verifiCodeToken;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_vcode:
                presenter.getVerificationCode(phoneNumber.getText().toString());
                break;
            case R.id.tv_login:
                // Login continues only inside the grant callback, because the device serial is
                // read there.
                requestRuntimePermission(new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionListener() {
                    @Override
                    public void geanted() {
                        String storedCodeToken = (String) AppSharePreferenceMgr.get(LoginActivity.this, "code_token", "");
                        // The value in preferences wins. The field is used only when the stored
                        // value is empty.
                        if (StringUtils.isEmpty(storedCodeToken)) storedCodeToken = verifiCodeToken;
                        String deviceId = AppSysMgr.getSysTelephoneSerialNum(LoginActivity.this);
                        // The device id is saved before the login call, so it is stored even if
                        // login then fails.
                        AppSharePreferenceMgr.put(LoginActivity.this, "device_id", deviceId);
                        presenter.validateCredentials(phoneNumber.getText().toString(), verificationCode.getText().toString(), storedCodeToken, deviceId);
                    }

                    @Override
                    public void denied(List<String> deniedPermission) {
                        AppToastMgr.shortToast(LoginActivity.this, "权限申请失败，无法进行登录，请开启权限");
                    }
                });
                break;
        }
    }
}
