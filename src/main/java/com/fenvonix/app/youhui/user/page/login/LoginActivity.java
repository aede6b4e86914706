/*
 * Runs a login screen with two forms, phone plus SMS code and phone plus password, and shows one
 * at a time according to tag. Text watchers mark each form's login button selected once its fields
 * look complete, and a click only reaches the login presenter when that flag is set and isvalidate
 * passes. Requesting an SMS code starts a captcha flow: RequestAPI1 fetches the first challenge
 * off the main thread, continueVerify passes it to the Geetest helper, and later callbacks send
 * the code and start a 60-second countdown on the send button. WeChat login arrives as a
 * GetCodeEvent on the RxBus and is exchanged for a token. Both login paths store the token and
 * phone, then ask the JG presenter for its token, and conRY closes the screen.
 */
package com.fenvonix.app.youhui.user.page.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.durian.lib.bus.RxBus;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.geetest.sdk.GTCallBack;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.HttpUtils;
import com.fenvonix.app.youhui.event.GetCodeEvent;
import com.fenvonix.app.youhui.user.entity.GetWXInfoBean;
import com.fenvonix.app.youhui.user.entity.LoginBean;
import com.fenvonix.app.youhui.user.entity.ValidationEntity;
import com.fenvonix.app.youhui.user.entity.WXLoginBean;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.user.presenter.JGPresenter;
import com.fenvonix.app.youhui.user.presenter.LoginPresenter;
import com.fenvonix.app.youhui.user.presenter.SendSmsPresenter;
import com.fenvonix.app.youhui.user.presenter.WXLoginPresenter;
import com.fenvonix.app.youhui.user.view.LoginView;
import com.fenvonix.app.youhui.user.view.RYView;
import com.fenvonix.app.youhui.user.view.SendSmsView;
import com.fenvonix.app.youhui.user.view.WXLoginView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.dialogUtils.DialogWait;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

//登录界面
public class LoginActivity extends BaseActivity implements View.OnClickListener, WXLoginView, RYView, SendSmsView, LoginView {
    LinearLayout llYzmlogin, llPwlogin;//验证码登录的linearlayout,密码登录的linearlayout
    Button btnYzmlogin, btnPwlogin;//验证码登录的button，密码登录的button;
    TextView tvChange, tvSecrecy, tvRegister, tvWeixin, ivForget;//切换登录的textView
    EditText etPhone, etYzm;//手机号码，验证码
    Button btnGetyzm;//获取验证码的button
    ImageView ivphoneDelete, ivYzmDelete;//验证码登录的删除view
    EditText etPwphone, etPassword;//密码登录的手机号码，密码
    ImageView ivPwphoneDelete, btnPasswordDelete, ivEye;//密码登录时候的删除按钮;密码见密码的icon；
    /**
     * Holds 1 while the SMS-code form is visible and 2 while the password form is visible. Only
     * the tv_login_change branch of onClick flips it.
     */
    int tag = 1;//判断切换登录的标志位
    private JGPresenter ryPrensenter;
    private LoginPresenter loginPresenter;//登录的p
    private SendSmsPresenter smsPresenter;
    private WXLoginPresenter wxPresenter;//微信登录的p
    /**
     * Kept so onDestroy can unsubscribe; otherwise bus events would keep calling the WeChat
     * presenter after the screen is gone.
     */
    private Subscription rxSbscription;

    /**
     * Returning "" drops the inserted text and returning null keeps it unchanged. The check
     * compares the whole inserted chunk, so one typed space is dropped but a paste such as "a b"
     * is kept whole.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }
    };
    /**
     * Static handle read through getInstanceLogin; it is null before the first initView and after
     * this activity is destroyed.
     */
    public static LoginActivity instance = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // getInstanceLogin returns whatever was stored here last. onDestroy resets it to null
        // when it still holds this activity.
        instance = this;
        isShowTitle(false);
        // Each presenter gets this activity as its view, so its results come back through the
        // interface methods below: getToken/getInfo, conRY, sendSms and getLogin.
        wxPresenter = new WXLoginPresenter(this);
        ryPrensenter = new JGPresenter(this);
        smsPresenter = new SendSmsPresenter(this);
        loginPresenter = new LoginPresenter(this);

        llYzmlogin = (LinearLayout) getId(R.id.ll_login_yzmlogin);
        llPwlogin = (LinearLayout) getId(R.id.ll_login_pwlogin);
        tvChange = (TextView) getId(R.id.tv_login_change);
        etPhone = (EditText)getId(R.id.et_login_phone);
        etYzm = (EditText) getId(R.id.et_login_yzm);
        btnGetyzm = (Button) getId(R.id.btn_login_getyzm);
        etPwphone = (EditText)getId(R.id.et_login_pwphone);
        etPassword = (EditText)getId(R.id.et_login_password);
        // Only the password field gets the space/newline filter; the phone and code fields accept
        // any input.
        etPassword.setFilters(new InputFilter[]{filter});
        btnYzmlogin = (Button) getId(R.id.btn_login_yzmlogin);
        btnPwlogin = (Button) getId(R.id.btn_login_pwlogin);
        // Both buttons start unselected, and onClick uses the selected state as the gate, so
        // neither login can start until a watcher selects its button.
        btnYzmlogin.setSelected(false);
        btnPwlogin.setSelected(false);
        ivphoneDelete = (ImageView) getId(R.id.iv_login_phone_delete);
        ivYzmDelete = (ImageView) getId(R.id.btn_login_yzmdelete);
        ivPwphoneDelete = (ImageView) getId(R.id.iv_login_pwphone_delete);
        btnPasswordDelete = (ImageView) getId(R.id.iv_login_passworddelete);
        ivEye = (ImageView)getId(R.id.iv_login_eye);
        tvRegister = (TextView)getId(R.id.tv_login_register);
        tvWeixin = (TextView)getId(R.id.tv_login_weixin);
        ivForget = (TextView)getId(R.id.iv_login_forget);
        tvSecrecy = (TextView) getId(R.id.tv_login_secrecy);

        tvSecrecy.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvWeixin.setOnClickListener(this);
        ivForget.setOnClickListener(this);
        ivEye.setOnClickListener(this);
        ivPwphoneDelete.setOnClickListener(this);
        btnPasswordDelete.setOnClickListener(this);
        ivYzmDelete.setOnClickListener(this);
        btnGetyzm.setOnClickListener(this);
        ivphoneDelete.setOnClickListener(this);
        btnYzmlogin.setOnClickListener(this);
        btnPwlogin.setOnClickListener(this);
        tvChange.setOnClickListener(this);

        // Must run after all the findViews above, because the watchers read etYzm, etPhone,
        // etPwphone and etPassword directly.
        listenIn();
    }

    private void listenIn() {
        // Each GetCodeEvent carries a WeChat authorisation code. The code goes to the WeChat
        // presenter, whose reply comes back through getToken(WXLoginBean).
        rxSbscription = RxBus.getInstance().toObserverable(GetCodeEvent.class)
                .subscribe(new Action1<GetCodeEvent>() {
                    @Override
                    public void call(GetCodeEvent event) {
                        wxPresenter.getToken(event.getCode());
                    }
                });
        //验证码登录的手机号码输入框的文字改变监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the SMS-code button from both fields on every phone edit; the button
                // is selected only while the code field also has text.
                if(s.length()>0 && etYzm.getText().length()>0){
                    btnYzmlogin.setSelected(true);
                }else{
                    btnYzmlogin.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field has text, and clearing through it
                // fires this watcher again and hides it.
                if(s.length()>0){
                    ivphoneDelete.setVisibility(View.VISIBLE);
                }else {
                    ivphoneDelete.setVisibility(View.GONE);
                }
            }
        });
        //验证码登录的验证码输入框的文字改变监听
        etYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code must be at least 4 characters and the phone non-empty; for example
                // "123" keeps the button unselected and "1234" selects it.
                if(s.length()>3 && etPhone.getText().length()>0){
                    btnYzmlogin.setSelected(true);
                }else{
                    btnYzmlogin.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    ivYzmDelete.setVisibility(View.VISIBLE);
                }else {
                    ivYzmDelete.setVisibility(View.GONE);
                }
            }
        });

        //密码登录的手机号码改变监听
        etPwphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0 && etPassword.getText().length()>0){
                    btnPwlogin.setSelected(true);
                }else{
                    btnPwlogin.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    ivPwphoneDelete.setVisibility(View.VISIBLE);
                }else {
                    ivPwphoneDelete.setVisibility(View.GONE);
                }
            }
        });
        //密码登录的密码框改变监听
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six characters are needed here, the same lower bound isvalidate enforces, so the
                // button turns selected at "abcdef" but not at "abcde".
                if(s.length()>5 && etPwphone.getText().length()>0){
                    btnPwlogin.setSelected(true);
                }else{
                    btnPwlogin.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    btnPasswordDelete.setVisibility(View.VISIBLE);
                }else {
                    // Unlike the other clear icons, which use GONE, this one uses INVISIBLE and
                    // keeps its space in the layout while hidden.
                    btnPasswordDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // WebJsActivity reads its arguments from the nested Bundle stored under the "bundle"
            // extra; the page URL is built from BlueCall.BaseUrl_web.
            case R.id.tv_login_secrecy://跳转隐私的协议的页面
                Intent mIntent = new Intent(this, WebJsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "优汇网淘平台服务协议");
                bundle.putInt("type",0);
                bundle.putString("context", BlueCall.BaseUrl_web + "/recommend/service_text.html");
                mIntent.putExtra("bundle", bundle);
                startActivity(mIntent);
                break;
            case R.id.tv_login_weixin://微信登录
                IHDUtils.hideSoftKeyboard(this);
                // When the WeChat client is not installed, the method returns at once with a
                // message and no authorisation is started.
                Platform weiChat = ShareSDK.getPlatform(Wechat.NAME);
                //如果没有安装微信
                if (!weiChat.isClientValid()) {
                    IHDUtils.showMessage("您还未安装微信客户端");
                    return;
                }
                weiChat.SSOSetting(true);
                weiChat.authorize();
                break;
            // The register label runs the same WeChat authorisation as the WeChat label. The
            // registration form is reached only later, through getInfo, when the server returns no
            // login token.
            case R.id.tv_login_register://微信登录
                IHDUtils.hideSoftKeyboard(this);
                Platform weiChat1 = ShareSDK.getPlatform(Wechat.NAME);
                //如果没有安装微信
                if (!weiChat1.isClientValid()) {
                    IHDUtils.showMessage("您还未安装微信客户端");
                    return;
                }
                weiChat1.SSOSetting(true);
                weiChat1.authorize();
                break;
            case R.id.iv_login_eye://显示密码
                // A selected eye means the password is shown in plain text. Swapping the
                // transformation method is followed by setSelection so the cursor sits back at the
                // end of the text.
                if(ivEye.isSelected()){
                    ivEye.setSelected(false);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                }else{
                    ivEye.setSelected(true);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                }
                break;
            case R.id.iv_login_forget://去修改密码的界面
                // Request code 0 is the case that onActivityResult matches to refill the password
                // form.
                startActivityForResult(new Intent(this, ForgerPasswordActivity.class),0);
                break;
            case R.id.iv_login_passworddelete://密码的删除操作
                // Setting empty text fires the field's watcher, which hides the clear icon and
                // deselects the matching login button.
                etPassword.setText("");
                break;
            case R.id.iv_login_pwphone_delete://密码的手机号的删除操作
                etPwphone.setText("");
                break;
            case R.id.iv_login_phone_delete://验证码登录的手机号的删除操作
                etPhone.setText("");
                break;
            case R.id.btn_login_yzmdelete://验证码的删除操作
                etYzm.setText("");
                break;
            case R.id.btn_login_getyzm://获取验证码
                //验证手机号格式是否正确
                if(isvalidate(1)){
                    startCustomVerify();
                }
                break;
            case R.id.btn_login_yzmlogin://验证码登录
                // A click on an unselected button does nothing. The three doLogin arguments are
                // phone, code and password, and the unused one is passed as "". The wait dialog
                // shown here is dismissed in getLogin.
                if(btnYzmlogin.isSelected()){
                    if(isvalidate(1)){
                        DialogWait.getIntance().showDialog(this);
                        loginPresenter.doLogin(etPhone.getText().toString(),etYzm.getText().toString(),"");
                    }
                }
                break;
            case R.id.btn_login_pwlogin://密码登录
                if(btnPwlogin.isSelected()){
                    if(isvalidate(2)){
                        DialogWait.getIntance().showDialog(this);
                        loginPresenter.doLogin(etPwphone.getText().toString(),"",etPassword.getText().toString());
                    }
                }
                break;
            case R.id.tv_login_change://切换登录view
                // Switching forms copies the trimmed phone into the other form. That setText fires
                // the target watcher, so its login button state is recomputed at once; for example
                // " 138... " becomes "138...".
                if(tag==1){
                    llPwlogin.setVisibility(View.VISIBLE);
                    btnPwlogin.setVisibility(View.VISIBLE);
                    llYzmlogin.setVisibility(View.INVISIBLE);
                    btnYzmlogin.setVisibility(View.INVISIBLE);
                    tvChange.setText("验证码登录");
                    tag=2;
                    //两种登录方式的手机号保持一致
                    etPwphone.setText(etPhone.getText().toString().trim());
                    etPwphone.setSelection(etPwphone.getText().length());
                }else {
                    llYzmlogin.setVisibility(View.VISIBLE);
                    btnYzmlogin.setVisibility(View.VISIBLE);
                    llPwlogin.setVisibility(View.INVISIBLE);
                    btnPwlogin.setVisibility(View.INVISIBLE);
                    tvChange.setText("密码登录");
                    tag=1;
                    //两种登录方式的手机号保持一致
                    etPhone.setText(etPwphone.getText().toString().trim());
                    etPhone.setSelection(etPhone.getText().length());
                }
                break;
        }
    }

    /**
     * A sign of 1 checks the SMS-code form; any other value checks the password form and also the
     * password length. The first failing check shows its message and returns false.
     */
    private boolean isvalidate(int sign){
        if(sign==1){
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                IHDUtils.showMessage("请输入您的手机号...");
                return false;
            }
            if (!IHDUtils.isMobileNO(etPhone.getText().toString().trim())) {
                IHDUtils.showMessage("请输入正确的手机格式");
                return false;
            }
        }else {
            if (TextUtils.isEmpty(etPwphone.getText().toString().trim())) {
                IHDUtils.showMessage("请输入您的手机号...");
                return false;
            }
            if (!IHDUtils.isMobileNO(etPwphone.getText().toString().trim())) {
                IHDUtils.showMessage("请输入正确的手机格式");
                return false;
            }
            // The length is measured after trimming, so "  abc123  " counts as 6 and passes, while
            // 21 or more characters fail.
            if (etPassword.getText().toString().trim().length()<6 || etPassword.getText().toString().trim().length()>20) {
                IHDUtils.showMessage("密码长度需要在6-20之间");
                return false;
            }
        }

        return true;
    }

    //    根据微信验证码得到的加密串
    @Override
    public void getToken(WXLoginBean info) {
        // A null error code means success; otherwise the server message is shown and nothing is
        // stored.
        if (info.getError_code() == null) {
            // A non-empty token means the WeChat account is already linked, so it is treated like
            // getLogin's success path and ends in conRY once the JG token step finishes.
            if (!info.getResponse_data().getYouhui_token().equals("")) {
                //缓存登录的token
                SharedPreferencesUtil.putToken(info.getResponse_data().getYouhui_token());
                //存储手机号码
                SharedPreferencesUtil.putPhone(info.getResponse_data().getPhone());
                GetData.setRenovate("is");
                GetData.setRenovate_user("is");
                ryPrensenter.getJGToken(this);
            } else {
                //没有登录token时获取微信信息去注册
                wxPresenter.getInfo(info.getResponse_data().getWeixin_token());
            }
        } else {
            IHDUtils.showMessage(info.getError_msg());
        }
    }


    @Override
    public void getInfo(GetWXInfoBean info, String wxToken) {
        //传数据到注册界面
        Bundle bundle = new Bundle();
        // The WeChat profile is passed as a Serializable under "info", together with the WeChat
        // token, so RegisterActivity can finish the sign-up.
        bundle.putSerializable("info", info.getResponse_data());
        bundle.putString("wxToken", wxToken);
        intentJump(this, RegisterActivity.class, bundle);
    }

    @Override
    public void sendSms() {
        //发送验证码成功
        IHDUtils.showMessage("验证码已发送");
    }

    @Override
    public void getLogin(LoginBean info) {
        // Dismissed before the error check, so the wait dialog closes on both success and server
        // error.
        DialogWait.getIntance().disDialog();
        if (info.getError_code() == null) {
            //登录成功
            LoginBean.Response_data data = info.getResponse_data();
            //缓存登录的token
            SharedPreferencesUtil.putToken(data.getAccess_token());
            //存储手机号码
            SharedPreferencesUtil.putPhone(data.getPhone());
            GetData.setRenovate("is");
            GetData.setRenovate_user("is");
            // Login is not finished here; the screen closes only when the JG presenter calls back
            // through conRY.
            ryPrensenter.getJGToken(this);

        } else {
            IHDUtils.showMessage(info.getError_msg());
        }
    }

    //获取验证码按钮的倒计时
    public void countDown(){
        // Counts down 60000 ms in 1000 ms ticks. Each call creates and starts a separate timer.
        CountDownTimer timer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining milliseconds, so 42500 ms shows 42. The
                // button stays disabled and grey while ticks arrive.
                btnGetyzm.setText("重新发送(" + millisUntilFinished / 1000 + ")");
                btnGetyzm.setEnabled(false);
                btnGetyzm.setClickable(false);
                btnGetyzm.setTextColor(ContextCompat.getColor(LoginActivity.this,R.color.cor_999999));
            }

            @Override
            public void onFinish() {
                // Restores the red colour, the clickability and the original label, so a new code
                // can be requested.
                btnGetyzm.setTextColor(ContextCompat.getColor(LoginActivity.this,R.color.red_all));
                btnGetyzm.setEnabled(true);
                btnGetyzm.setClickable(true);
                btnGetyzm.setText("获取验证码");
            }
        };
        timer.start();
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // Unchecked cast; the caller's T must be LoginActivity or one of its supertypes, or the
        // cast fails at the call site.
        return (T) this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // Unsubscribing only when a live subscription exists avoids a second unsubscribe and a
        // null dereference.
        if (!(rxSbscription == null || rxSbscription.isUnsubscribed())) {
            rxSbscription.unsubscribe();
        }
    }

    @Override
    public void netError(String msg) {
        IHDUtils.showMessage(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }



    /**
     * The last step of both login paths, reached after the JG token request. It confirms the
     * login, hides the keyboard and closes the screen.
     */
    @Override
    public void conRY() {
        IHDUtils.showMessage("登录成功");
        IHDUtils.hideSoftKeyboard(this);
        finish();
    }

    /**
     * Public with a single View parameter, the form an android:onClick attribute in a layout
     * requires.
     */
    public void back(View view){
        IHDUtils.hideSoftKeyboard(this);
        finish();
    }

    /**
     * Returns null when no LoginActivity has been created or the last one has been destroyed.
     */
    public static LoginActivity getInstanceLogin(){

        return instance;
    }

    //忘记密码，成功后修改手机和密码
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0:
                // Result code 2 from the forgot-password screen carries the new phone and password
                // under "iphone" and "password". Any other result leaves the fields as they are.
                if(resultCode==2){
                    String iphone = data.getStringExtra("iphone");
                    String password = data.getStringExtra("password");
                    // The password form is filled even while the SMS-code form is visible. The
                    // watchers still run and may select btnPwlogin.
                    etPwphone.setText(iphone);
                    etPassword.setText(password);
                }
                break;
        }
    }

    private String TAG = LoginActivity.class.getSimpleName();
    /**
     * Shared by startCustomVerify, continueVerify, the captcha callbacks and RequestAPI2, so
     * startCustomVerify must run before any of them.
     */
    private GT3GeetestUtilsBind gt3GeetestUtils;
    private void startCustomVerify(){
        // A new helper is built for every code request, with a 15000 ms request timeout and a
        // 10000 ms web view timeout.
        gt3GeetestUtils = new GT3GeetestUtilsBind(this);
        gt3GeetestUtils.setDebug(false);
        gt3GeetestUtils.setTimeout(15000);
        gt3GeetestUtils.setWebviewTimeout(10000);
        gt3GeetestUtils.setDialogTouch(true);
        // 开启验证
        gt3GeetestUtils.showLoadingDialog(this, null);
        // The challenge request runs on a background thread, and its onPostExecute calls
        // continueVerify on the main thread.
        new RequestAPI1().execute();
    }

    private void continueVerify(JSONObject parmas) {
        // parmas may be null when RequestAPI1 could not parse the server reply as JSON.
        gt3GeetestUtils.gtSetApi1Json(parmas);
        gt3GeetestUtils.getGeetest(this, BlueCall.captchaURL, BlueCall.SEND_MY_SMS, null, new GT3GeetestBindListener() {
            @Override
            public void gt3CloseDialog(int num) {
                Log.i(TAG, "gt3CloseDialog-->num: " + num);
            }

            @Override
            public Map<String, String> gt3CaptchaApi1() {
                // api1中所需的数据
                Log.i(TAG, "gt3CaptchaApi1");
                Map<String, String> map = new HashMap<String, String>();
                // The first-stage request gets the current time in milliseconds as its "time"
                // parameter.
                map.put("time", System.currentTimeMillis()+"");
                return map;
            }

            @Override
            public void gt3FirstResult(JSONObject jsonObject) {
                Log.i(TAG, "gt3FirstResult-->" + jsonObject);
            }

            @Override
            public void gt3DialogReady() {
                Log.i(TAG, "gt3DialogReady");
            }

            @Override
            public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
                //用户行为数据回传
                Log.i(TAG, "gt3GeetestStatisticsJson-->" + jsonObject);
            }

            @Override
            public boolean gt3SetIsCustom() {
                //开启/关闭自定义请求
                Log.i(TAG, "gt3SetIsCustom");
                return false;
            }

            @Override
            public void gt3GetDialogResult(String result) {
                Log.i(TAG, "gt3GetDialogResult-->" + result);
            }

            @Override
            public void gt3GetDialogResult(boolean status, String result) {
                Log.i(TAG, "gt3GetDialogResult-->status: " + status + "result: " + result);

                // On success the whole result JSON is posted by RequestAPI2; on failure the dialog
                // is closed. A missing field makes getString throw, which the catch only prints.
                if (status) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Map<String, String> validateParams = new HashMap<>();
                        validateParams.put("geetest_challenge", jsonObject.getString("geetest_challenge"));
                        validateParams.put("geetest_validate", jsonObject.getString("geetest_validate"));
                        validateParams.put("geetest_seccode", jsonObject.getString("geetest_seccode"));
                        validateParams.put("test", "test"); //自定义参数

                        // Posts the full result JSON to SEND_MY_SMS, not just the three fields
                        // copied into validateParams.
                        new RequestAPI2().execute(jsonObject.toString());
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                } else {
                    // 这句代码让验证框关闭
                    gt3GeetestUtils.gt3TestClose();
                }
            }

            @Override
            public Map<String, String> gt3SecondResult() {
                //二次验证数据
                Log.i(TAG,  "gt3SecondResult");
                // The mobile number is read from the SMS-code form and added only when non-empty,
                // next to action "login".
                Map<String, String> map = new HashMap<String, String>();
                if(!etPhone.getText().toString().isEmpty()){//手机号不为空时传
                    map.put("mobile",etPhone.getText().toString());
                }
                // Sent with every second-stage request, whether or not a mobile number was added.
                map.put("action","login");
                return map;
            }

            @Override
            public void gt3DialogSuccessResult(String result) {
                Log.i(TAG, "gt3DialogSuccessResult-->" + result);
                //二次validate验证成功，这句代码让验证框关闭
                gt3GeetestUtils.gt3TestFinish();
                ValidationEntity entity = JSON.parseObject(result, ValidationEntity.class);
                // A null error message means the code was sent. The countdown and the "sent"
                // message run only when the helper fires the callback registered here; otherwise
                // the error text is shown.
                if (entity.getError_msg() == null) {
                    gt3GeetestUtils.setGtCallBack(new GTCallBack() {
                        @Override
                        public void onCallBack() {
                            //发送验证码成功后的操作
                            countDown();
                            IHDUtils.showMessage("验证码已发送");
                        }
                    });
                } else {
                    IHDUtils.showMessage(entity.getError_msg());
                }

            }

            @Override
            public void gt3DialogOnError(String error) {
                Log.i(TAG, "gt3DialogOnError-->" + error);
            }
        });
    }

    class RequestAPI1 extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            // Plain request to the captcha URL on the background thread; the reply is expected to
            // be a JSON object.
            String result = HttpUtils.requsetUrl(BlueCall.captchaURL);
            JSONObject jsonObject = null;
            try {
                // A reply that is not valid JSON is only printed, and null goes on to
                // onPostExecute.
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {

                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject parmas) {
            Log.i(TAG, "RequestAPI1-->onPostExecute: " + parmas);
            // Hands the parsed challenge, or null, to the Geetest helper.
            continueVerify(parmas);
        }
    }


    class RequestAPI2 extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            // An empty argument skips the network call and returns null, which onPostExecute
            // treats as a failure and answers by closing the dialog.
            if (!TextUtils.isEmpty(params[0])) {
                result = HttpUtils.requestPost(BlueCall.SEND_MY_SMS, params[0]);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i(TAG, "RequestAPI2-->onPostExecute: " + result);
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // getString throws when "status" is absent. The catch below logs it and
                    // closes the dialog.
                    String status = obj.getString("status");
                    // Only the exact string "success" counts as passing; any other status value
                    // closes the dialog.
                    if ("success".equals(status)) {
                        // 表示二次验证成功
                        gt3GeetestUtils.gt3TestFinish();
                        gt3GeetestUtils.setGtCallBack(new GTCallBack() {
                            @Override
                            public void onCallBack() {
                            }
                        });
                    } else {
                        // 二次验证失败,关闭验证框
                        gt3GeetestUtils.gt3TestClose();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.gt3TestClose();
                }
            } else {
                // Reached when the POST was skipped or returned empty text.
                gt3GeetestUtils.gt3TestClose();
            }
        }
    }
}
