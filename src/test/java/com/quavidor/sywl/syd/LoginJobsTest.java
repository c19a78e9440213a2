/*
 * Robolectric tests of the phone-code login flow. LoginToActivity asks for a code and
 * NewLoginActivity takes it; the tests also cover the invitation-code dialog, the resend countdown
 * fed by TimekerService broadcasts, and the user agreement screen. setUp starts the API, logs out
 * and clears the application's new-login flag, so each test begins signed out. askForCode is the
 * shared first step: the intent it returns is used to build NewLoginActivity directly, because
 * Robolectric records started activities without launching them. The login test points
 * WrapUrl.baseUrl at a local server that answers with an HTML page, then restores it to
 * AppHost.api.baseUrl().
 */
package com.quavidor.sywl.syd;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.fensato.abrahamcaijin.commonutil.AppDavikActivityMgr;
import com.fensato.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.quavidor.sywl.syd.common.ZiGoApplication;
import com.quavidor.sywl.syd.common.okhttp.WrapUrl;
import com.quavidor.sywl.syd.login.LoginToActivity;
import com.quavidor.sywl.syd.login.NewLoginActivity;
import com.quavidor.sywl.syd.login.ProtocolActivity;
import com.quavidor.sywl.syd.login.TimekerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import static com.quavidor.sywl.syd.AppHost.click;
import static com.quavidor.sywl.syd.AppHost.nextStarted;
import static com.quavidor.sywl.syd.AppHost.runUntil;
import static com.quavidor.sywl.syd.AppHost.text;
import static com.quavidor.sywl.syd.AppHost.texts;
import static com.quavidor.sywl.syd.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class LoginJobsTest {

    /**
     * An 11-digit number that passes the app's format check; it is used for the code request and
     * for the stored phone number asserted after login.
     */
    private static final String MOBILE = "13912345678";

    @Before
    public void setUp() throws Exception {
        AppHost.startApi(0);
        AppHost.logout();
        ((ZiGoApplication) RuntimeEnvironment.getApplication()).setNewLogin(false);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginToActivity loginTo() {
        return Robolectric.buildActivity(LoginToActivity.class).setup().get();
    }

    /** asks for a code for MOBILE and returns the code screen's intent */
    private Intent askForCode(LoginToActivity login) throws Exception {
        ((EditText) login.findViewById(R.id.phone_number)).setText(MOBILE);
        // nextStarted returns the intent the login screen asked to start, which is the code
        // screen's.
        click(login.findViewById(R.id.tv_get_numbercode));
        return nextStarted(login);
    }

    @Test
    public void aCodeIsAskedForAValidNumber() throws Exception {
        LoginToActivity login = loginTo();
        View button = login.findViewById(R.id.tv_get_numbercode);
        EditText phone = (EditText) login.findViewById(R.id.phone_number);
        // Ten digits keep the button disabled; eleven enable it even with a leading 2. The format
        // is only checked on click, which gives a toast and starts nothing.
        phone.setText("1391234567");
        assertFalse(button.isEnabled());
        phone.setText("23912345678");
        assertTrue(button.isEnabled());
        click(button);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        Intent code = askForCode(login);
        assertEquals(NewLoginActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("验证码获取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MOBILE, code.getStringExtra("phonenumber_key"));
        // The vc_key extra handed to the code screen must be the same token saved under code_token
        // in preferences.
        assertEquals(code.getStringExtra("vc_key"), AppSharePreferenceMgr.get(login, "code_token", ""));
    }

    /**
     * Opens the invitation dialog, types the code and confirms it, then idles the main looper so
     * the queued label and toast updates run before the caller's checks.
     */
    private void invite(LoginToActivity login, String code) {
        click(login.findViewById(R.id.tv_invitation_code));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input_code)).setText(code);
        click(dialog.findViewById(R.id.tv_go));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void invitationCodeTakesFourToTenDigits() {
        LoginToActivity login = loginTo();
        // Five digits are accepted and shown on the label. Three and eleven digits fall outside
        // the 4-to-10 range, get the length toast, and the rejected 3-digit code leaves the label
        // at its placeholder.
        invite(login, "12345");
        assertEquals("邀请码 12345", text(login.findViewById(R.id.tv_invitation_code)));
        invite(login, "123");
        assertEquals("邀请码必须大于3位小于11位", ShadowToast.getTextOfLatestToast());
        assertEquals("填写邀请码", text(login.findViewById(R.id.tv_invitation_code)));
        invite(login, "12345678901");
        assertEquals("邀请码必须大于3位小于11位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRightCodeLogsInAndClosesBothScreens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginToActivity login = loginTo();
        Intent codeIntent = askForCode(login);
        NewLoginActivity enter = Robolectric.buildActivity(NewLoginActivity.class, codeIntent).setup().get();
        EditText code = (EditText) enter.findViewById(R.id.icv);
        View go = enter.findViewById(R.id.tv_to_login);
        // An empty code and a 2-digit one each get their own toast.
        click(go);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.setText("12");
        click(go);
        assertEquals("请输入完整的验证码", ShadowToast.getTextOfLatestToast());
        // The code the API actually issued for MOBILE. The wrong code is chosen so it can never
        // match: if the issued code is 4821 the test sends 0000, and only when it is 0000 does it
        // send 1111.
        String right = AppHost.api.lastCode(MOBILE);
        code.setText(right.equals("0000") ? "1111" : "0000");
        click(go);
        waitForToast("验证码错误");

        // Port 0 makes the system pick a free port. The handler answers status 200 with an HTML
        // body, so the request succeeds at the HTTP level but the reply is not the login response,
        // and the app must show the login-failed toast.
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        html.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            }
        });
        html.start();
        WrapUrl.baseUrl = "http://127.0.0.1:" + html.getAddress().getPort();
        code.setText(right);
        click(go);
        waitForToast("登录失败，请重新登录");
        // The stub server is stopped and the base URL put back to the API before the real login.
        html.stop(0);
        WrapUrl.baseUrl = AppHost.api.baseUrl();

        code.setText(right);
        click(go);
        waitForToast("登录成功");
        // A successful login stores a non-empty token and the phone number, and finishes both the
        // code screen and the number screen.
        assertFalse(((String) AppSharePreferenceMgr.get(enter, "login_token", "")).isEmpty());
        assertEquals(MOBILE, AppSharePreferenceMgr.get(enter, "phone_number", ""));
        assertTrue(enter.isFinishing() && login.isFinishing());
        // Both activities are taken out of the app's shared screen manager, which would otherwise
        // still hold them in later tests.
        AppDavikActivityMgr.getScreenManager().removeActivity(enter);
        AppDavikActivityMgr.getScreenManager().removeActivity(login);
    }

    @Test
    public void countdownShowsOnTheResendButtonAndThenResends() throws Exception {
        LoginToActivity login = loginTo();
        Intent codeIntent = askForCode(login);
        String firstToken = (String) AppSharePreferenceMgr.get(login, "code_token", "");
        final NewLoginActivity enter = Robolectric.buildActivity(NewLoginActivity.class, codeIntent).setup().get();
        // Building the code screen starts TimekerService. Robolectric only records the start, so
        // the test creates the service itself from the same intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimekerService.class.getName(), started.getComponent().getClassName());
        TimekerService service = Robolectric.buildService(TimekerService.class, started).create().get();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the first countdown tick to appear on the resend view.
                return text(enter.findViewById(R.id.tv_code_hint)).startsWith("重新发送(59s)");
            }
        }, 5000);
        // Tapping resend while the countdown runs only shows the please-wait toast.
        click(enter.findViewById(R.id.tv_code_hint));
        assertEquals("亲  请稍等...", ShadowToast.getTextOfLatestToast());
        // The service is destroyed so its ticks stop, and cannot overwrite the text set by the
        // broadcast below.
        service.onDestroy();

        // A broadcast with time 0 stands for the end of the countdown. Idling the looper delivers
        // it, and the view must return to its plain resend text.
        enter.sendBroadcast(new Intent(NewLoginActivity.MSGRECIVE).putExtra("time", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新发送", text(enter.findViewById(R.id.tv_code_hint)));
        click(enter.findViewById(R.id.tv_code_hint));
        // The resend succeeds once the application's new-login flag turns true; it must store a
        // different code token and start TimekerService again.
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ZiGoApplication) RuntimeEnvironment.getApplication()).isNewLogin();
            }
        }, 10000);
        assertFalse("the resend keeps a new code token", firstToken.equals(AppSharePreferenceMgr.get(enter, "code_token", "")));
        assertEquals(TimekerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void userAgreementOpensFromTheLoginScreen() throws Exception {
        LoginToActivity login = loginTo();
        click(login.findViewById(R.id.tv_to_protocol));
        Intent intent = nextStarted(login);
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        // texts gathers the text of every view under the decor view; the agreement title only has
        // to appear somewhere in it.
        assertTrue(texts(protocol.getWindow().getDecorView()).toString().contains("用户协议"));
    }
}
