package com.fenvonix.app.youhui.durian.newUtils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtils {

    private static PayUtils intance = null;

    public static PayUtils getInstence() {
        synchronized (PayUtils.class) {
            if (intance == null) {
                intance = new PayUtils();
            }
        }
        return intance;
    }

    /**
     * 调起微信支付，结果由WXPayEntryActivity接收
     */
    public void WeChatPay(Activity activity, PayBean.ResponseDataBean.ResultBean result) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, result.getAppid());
        api.registerApp(result.getAppid());
        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.packageValue = result.getPackageX();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = result.getTimestamp();
        req.sign = result.getSign();
        api.sendReq(req);
    }
}
