/*
 * Receives WeChat's callback after a login or share started elsewhere in the app. onCreate builds
 * the SDK handle and passes the launching intent to it, and the SDK then calls back into onResp.
 * onResp sorts the result by error code and request type. A successful login's authorization code
 * goes out over RxBus as a GetCodeEvent, and the activity closes.
 */
package com.fenvonix.app.youhui.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.event.GetCodeEvent;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private final String TAG = this.getClass().getSimpleName();

    private IWXAPI mApi;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Compared with resp.getType() to tell login responses from share responses.
     */
    public static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    public static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // Must run after createWXAPI; without it no response reaches onResp.
        mApi.handleIntent(getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        IHDUtils.showMessage("onReq");
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {

        // A non-null errStr shows the code as a toast and calls finish, but the switch below still
        // runs for the same response.
        if (null != resp.errStr) {
            IHDUtils.showMessage("错误码 : " + resp.errCode);
            finish();
        }

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    LogUtil.e("分享失败");
                } else {
                    LogUtil.e("登录失败");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    LogUtil.e("分享失败");
                } else {
                    LogUtil.e("登录失败");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only the login and share types are matched; a successful response of any other
                // type ends without calling finish.
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,通过RxBus发出去
                        LogUtil.e("授权成功");
                        // The cast assumes that a response whose type equals RETURN_MSG_TYPE_LOGIN
                        // is a SendAuth.Resp; the code it carries is what subscribers to
                        // GetCodeEvent receive.
                        String code = ((SendAuth.Resp) resp).code;
                        RxBus.getInstance().post(new GetCodeEvent(code));

                        finish();
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        //分享成功
                        finish();
                        break;

                }
                break;
            default:
                finish();
                break;
        }
    }

}
