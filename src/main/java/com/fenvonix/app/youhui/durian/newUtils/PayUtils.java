package com.fenvonix.app.youhui.durian.newUtils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
     * 调起微信支付，result为下单返回的支付参数(JSON)，结果由WXPayEntryActivity接收
     */
    public void WeChatPay(Activity activity, String result) {
        JSONObject obj = JSON.parseObject(result);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, obj.getString("appid"));
        api.registerApp(obj.getString("appid"));
        PayReq req = new PayReq();
        req.appId = obj.getString("appid");
        req.partnerId = obj.getString("partnerid");
        req.prepayId = obj.getString("prepayid");
        req.packageValue = obj.getString("package");
        req.nonceStr = obj.getString("noncestr");
        req.timeStamp = obj.getString("timestamp");
        req.sign = obj.getString("sign");
        api.sendReq(req);
    }
}
