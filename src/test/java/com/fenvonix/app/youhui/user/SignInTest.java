/*
 * Drives the app's sign-in flows end to end under Robolectric against the fake server: SMS code,
 * WeChat with registration, password, password reset, sign-out, server refusals and the form's own
 * checks. Each test starts on the My tab of the main screen that TestApi.main() gives and reaches
 * LoginActivity through login(). Taps only record the intents they start, so the test builds every
 * next screen itself from that intent. Outcomes are judged by awaited toasts, the stored token and
 * phone, the server's user records, and what the My tab shows after its host is paused and
 * resumed.
 */
package com.fenvonix.app.youhui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvonix.app.youhui.MainActivity;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.TestApi;
import com.fenvonix.app.youhui.user.page.login.ForgerPasswordActivity;
import com.fenvonix.app.youhui.user.page.login.LoginActivity;
import com.fenvonix.app.youhui.user.page.login.RegisterActivity;
import com.fenvonix.app.youhui.user.page.userinfo.UserInfoActivity;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.wxapi.WXEntryActivity;
import com.fenvonix.app.youhui.wxapi.WeChatApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The fake server's live data, which the app's requests change: tests read sent codes, users
     * and new passwords from it after the app acted, as when the reset password is checked on the
     * user object.
     */
    private final JSONObject data = TestApi.SERVER.data();
    /**
     * Kept as a controller, not an activity, so that tests can pause and resume the host to make
     * the My tab reload.
     */
    private ActivityController<MainActivity> main;

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, so its views and click
        // listeners exist before the test taps them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Before
    public void openTheMyTab() throws InterruptedException {
        main = TestApi.main();
        // Running the pending transactions right after the tab tap attaches the My fragment now,
        // so the findViewById calls that follow see its views instead of null.
        main.get().findViewById(R.id.rl_main_my).performClick();
        main.get().getSupportFragmentManager().executePendingTransactions();
    }

    /** The guest's My tab: "登录" opens LoginActivity. */
    private LoginActivity login() {
        main.get().findViewById(R.id.tv_my_nologin).performClick();
        // The tap only records the intent; its target is checked and the login screen is built
        // from it here.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return open(LoginActivity.class, next);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private String code(String mobile, String action) {
        // Yields null when no code was ever sent to that number, and getString yields null for an
        // action with no code, so a missing send shows up as a null typed into the field.
        JSONObject codes = data.getJSONObject("sms").getJSONObject(mobile);
        return codes == null ? null : codes.getString(action);
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Polled rather than read once, because these toasts follow a server answer that arrives
        // after the click returns.
        TestApi.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Back on the My tab after the sign-in screen closed: it shows the user's name. */
    private void assertMyTabShows(String nickname) throws InterruptedException {
        // Pausing and resuming the host runs the tab's resume-time reload, which fills the name
        // from the stored token; the name is then polled because the reload answers later.
        main.pause().resume();
        TextView name = main.get().findViewById(R.id.my_name);
        TestApi.await(() -> nickname.equals(name.getText().toString()));
    }

    @Test
    public void smsCodeSignsInAndTheMyTabShowsTheUser() throws InterruptedException {
        LoginActivity login = login();
        type(login, R.id.et_login_phone, "13800138001");
        login.findViewById(R.id.btn_login_getyzm).performClick();
        awaitToast("验证码已发送");
        // The code is taken from the server's record for this number and the login action, so it
        // is the one the send above just produced.
        type(login, R.id.et_login_yzm, code("13800138001", "login"));
        login.findViewById(R.id.btn_login_yzmlogin).performClick();
        awaitToast("登录成功");
        // A successful sign-in closes the login screen, leaving the My tab on top.
        assertTrue(login.isFinishing());
        assertEquals("token-10001", SharedPreferencesUtil.getToken());
        assertEquals("13800138001", SharedPreferencesUtil.getPhone());
        assertMyTabShows("小优");
        // The invite code shown here, YH10001, is the one the WeChat test later types to link a
        // new user to user 10001.
        assertEquals("邀请码：YH10001", text(R.id.tv_my_yzmcopy));
        assertEquals("12.5", text(R.id.tv_my_youbi));
        assertEquals("2", text(R.id.tv_my_hongbao));
        // Polled rather than read at once like the three fields above, so the test does not depend
        // on it being set by the time the name shows.
        TestApi.await(() -> "2".equals(text(R.id.tv_my_income_num)));
    }

    private String text(int id) {
        // Reads a view of the main screen's My tab, not of any screen opened from it.
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    /** WeChat sign-in: no WeChat client here, so the test plays the WeChat app's answer with a code. */
    private LoginActivity weixinAnswers(String code) {
        LoginActivity login = login();
        login.findViewById(R.id.tv_login_weixin).performClick();
        // With no WeChat client installed, the tap shows only this toast; the answer is then
        // delivered by hand below.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The entry screen receives the code as the WeChat app would hand it over; what the login
        // screen does with it, sign-in or registration, is awaited by the caller.
        Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.auth(code)).setup();
        return login;
    }

    @Test
    public void weixinSignsInAKnownUserAndRegistersANewOneWithAnInviteCode() throws InterruptedException {
        // This code belongs to a user the server knows, so the answer signs in at once with that
        // user's token and no registration screen opens.
        weixinAnswers("wx-code-known");
        awaitToast("登录成功");
        assertEquals("token-10001", SharedPreferencesUtil.getToken());

        // The second round begins signed out, so the token checked at the end can only be one the
        // registration stored.
        SharedPreferencesUtil.putToken("");
        LoginActivity login = weixinAnswers("wx-code-new");
        // A one-slot array lets the lambda both poll for the started intent and keep it once it
        // appears.
        Intent[] next = new Intent[1];
        TestApi.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        RegisterActivity register = open(RegisterActivity.class, next[0]);
        type(register, R.id.phone, "13600136999");
        register.findViewById(R.id.btn_yzm).performClick();
        awaitToast("验证码已发送");
        type(register, R.id.edit_yzm, code("13600136999", "register"));
        // An invite code the server does not know is refused with a toast, and the form stays
        // open, so the second attempt retypes only the invite field.
        type(register, R.id.edt_register_invite_code, "YH99999");
        register.findViewById(R.id.login).performClick();
        awaitToast("邀请码不存在");
        type(register, R.id.edt_register_invite_code, "YH10001");
        register.findViewById(R.id.login).performClick();
        awaitToast("登录成功");
        // Awaited because the registration screen closes only after the server's answer, while the
        // login screen behind it is checked as finished too.
        TestApi.await(register::isFinishing);
        assertTrue(login.isFinishing());
        // get() fails the test if registration added no user with the typed phone number to the
        // server's list.
        JSONObject created = data.getJSONArray("users").stream().map(o -> (JSONObject) o)
                .filter(u -> "13600136999".equals(u.getString("mobile"))).findFirst().get();
        assertEquals("新朋友", created.getString("nickname"));
        // YH10001 is the code the My tab shows for user 10001, so the new user's inviter is 10001.
        assertEquals("10001", created.getString("inviter_id"));
        assertEquals(created.getString("access_token"), SharedPreferencesUtil.getToken());
    }

    private void passwordLogin(LoginActivity login, String mobile, String password) {
        // The switch shows the login screen's password form, where the phone and password fields
        // and the password button are.
        login.findViewById(R.id.tv_login_change).performClick();
        type(login, R.id.et_login_pwphone, mobile);
        type(login, R.id.et_login_password, password);
        login.findViewById(R.id.btn_login_pwlogin).performClick();
    }

    @Test
    public void passwordSignsIn() throws InterruptedException {
        LoginActivity login = login();
        passwordLogin(login, "13900139002", "hui654321");
        awaitToast("登录成功");
        assertEquals("token-10002", SharedPreferencesUtil.getToken());
        assertMyTabShows("阿汇");
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndOnlyTheNewOneSignsIn() throws InterruptedException {
        // The server's own user object for 10009, so the reset's effect on its password is visible
        // on it without another lookup.
        JSONObject user = user("10009");
        LoginActivity login = login();
        login.findViewById(R.id.iv_login_forget).performClick();
        // The reset screen is started for a result, so its intent comes from the for-result list
        // and is kept to deliver that result below.
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        ForgerPasswordActivity reset = open(ForgerPasswordActivity.class, next);
        type(reset, R.id.edt_forget_pw_account, user.getString("mobile"));
        reset.findViewById(R.id.tv_forget_pw_send_msg).performClick();
        awaitToast("验证码已发送");
        type(reset, R.id.edt_forget_pw_verification_code, code(user.getString("mobile"), "password_retrieval"));
        type(reset, R.id.edt_forget_pw_pwd, "fresh7788");
        reset.findViewById(R.id.btn_forget_pw).performClick();
        awaitToast("设置密码成功");
        // The server stores the new password as typed, replacing the one that the failed login
        // below uses.
        assertEquals("fresh7788", user.getString("password"));

        // The two screens were built separately, so the reset screen's result code and intent are
        // handed to the login screen by hand.
        shadowOf(login).receiveResult(next, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        // The login screen fills its password-form phone field from the result.
        assertEquals(user.getString("mobile"), ((TextView) login.findViewById(R.id.et_login_pwphone)).getText().toString());
        // The password from before the reset is refused, so only the new one signs in.
        passwordLogin(login, user.getString("mobile"), "old12345");
        awaitToast("账号或密码错误");
        // The password form is still showing after the refusal, so only the password field is
        // retyped.
        type(login, R.id.et_login_password, "fresh7788");
        login.findViewById(R.id.btn_login_pwlogin).performClick();
        awaitToast("登录成功");
        assertEquals(user.getString("access_token"), SharedPreferencesUtil.getToken());
    }

    @Test
    public void signingOutShowsTheGuestAgain() throws InterruptedException {
        // Stores a token directly, skipping the sign-in screens, and flags the tab to reload on
        // the resume that assertMyTabShows performs.
        signedInAs("token-10001");
        assertMyTabShows("小优");
        main.get().findViewById(R.id.my_shezhi).performClick();
        UserInfoActivity info = open(UserInfoActivity.class, shadowOf(main.get()).getNextStartedActivity());
        info.findViewById(R.id.btn_userinfo_exit_login).performClick();
        // Sign-out asks for confirmation in a dialog; tapping sure signs out and closes the user
        // info screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(info.isFinishing());
        // Signing out leaves an empty token rather than none.
        assertEquals("", SharedPreferencesUtil.getToken());
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.relative_nologin).getVisibility());
        // The guest view shows zero coins where the signed-in user had 12.5.
        assertEquals("0", text(R.id.tv_my_youbi));
    }

    /** A token kept from an earlier sign-in: the My tab reloads on its next resume, as after a sign-in. */
    private static void signedInAs(String token) {
        SharedPreferencesUtil.putToken(token);
        GetData.setRenovate_user("is");
    }

    private JSONObject user(String id) {
        return data.getJSONArray("users").stream().map(o -> (JSONObject) o).filter(u -> id.equals(u.getString("user_id"))).findFirst().get();
    }

    @Test
    public void theServerRefusesWrongCodesPasswordsAndExpiredTokens() throws InterruptedException {
        LoginActivity login = login();
        type(login, R.id.et_login_phone, "13800138001");
        login.findViewById(R.id.btn_login_getyzm).performClick();
        awaitToast("验证码已发送");
        String sent = code("13800138001", "login");
        // Types a code sure to differ from the one sent: if the sent code is 0000 it types 1111,
        // otherwise 0000.
        type(login, R.id.et_login_yzm, sent.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.btn_login_yzmlogin).performClick();
        awaitToast("验证码错误或已失效");
        // A second send replaces the first code, so the code read above is now out of date.
        login.findViewById(R.id.btn_login_getyzm).performClick();
        awaitToast("验证码已发送");
        type(login, R.id.et_login_yzm, sent);
        login.findViewById(R.id.btn_login_yzmlogin).performClick();
        // Waits for the toast to change away from the send toast rather than for the refusal text,
        // since the refusal toast from the first try would satisfy that at once.
        TestApi.await(() -> !"验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("an old code is refused when a new one was sent", "验证码错误或已失效", ShadowToast.getTextOfLatestToast());

        // The token stays empty because nothing in this test signed in before the refused
        // password.
        passwordLogin(login, "13800138001", "wrong-password");
        awaitToast("账号或密码错误");
        assertEquals("", SharedPreferencesUtil.getToken());

        // An expired token with the reload flag set; the resume below makes the tab load the user,
        // and the server's refusal asks for a new sign-in.
        signedInAs("token-expired");
        main.pause().resume();
        awaitToast("请重新登录");
    }

    @Test
    public void theLoginFormChecksThePhoneAndPasswordLength() {
        LoginActivity login = login();
        // With the phone field empty, the form refuses locally, so the toast is read at once
        // without awaiting any answer.
        login.findViewById(R.id.btn_login_getyzm).performClick();
        assertEquals("请输入您的手机号...", ShadowToast.getTextOfLatestToast());
        // Eleven digits, but the form still rejects the number's format.
        type(login, R.id.et_login_phone, "12345678901");
        login.findViewById(R.id.btn_login_getyzm).performClick();
        assertEquals("请输入正确的手机格式", ShadowToast.getTextOfLatestToast());
        // The password has 21 characters, one more than the 20 the form allows.
        passwordLogin(login, "13800138001", "123456789012345678901");
        assertEquals("密码长度需要在6-20之间", ShadowToast.getTextOfLatestToast());
    }
}
