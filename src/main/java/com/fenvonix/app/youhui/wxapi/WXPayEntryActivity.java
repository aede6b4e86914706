/*
 * Receives WeChat's payment result. onCreate passes the launching intent to the SDK handle, which
 * calls onResp. onResp turns the error code into a toast and, on success, posts a WxPayEvent over
 * RxBus before the activity closes.
 */
package com.fenvonix.app.youhui.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.durian.lib.bus.RxBus;
import com.fenvonix.app.youhui.shoppingcart.event.WxPayEvent;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI mApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mApi = WXAPIFactory.createWXAPI(this, APP_ID);
        mApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type are ignored and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Going by the messages shown, -2 means cancelled and 0 means succeeded; -1 and any
            // other code are reported as failure.
            switch (baseResp.errCode) {
                case -2:
                    IHDUtils.showMessage("支付取消");
                    break;
                case -1:
                    IHDUtils.showMessage("支付失败");
                    break;
                case 0:
                    IHDUtils.showMessage("支付成功");
                    // Only this case notifies other screens; cancel and failure show a toast
                    // alone.
                    RxBus.getInstance().post(new WxPayEvent("支付成功"));
                    break;
                default:
                    IHDUtils.showMessage("支付失败");
                    break;

            }
            finish();
        }
    }
}
