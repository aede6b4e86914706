/*
 * Asks the server whether the QR code for a given trade number has already been used, and passes
 * the parsed status to the view's isUse. Server errors are shown directly as a message. Network
 * failures go to the view's netError.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.TradeInvoicingQrCodeEntity;
import com.fenvonix.app.youhui.store.view.TradeInvoicingQrCodeView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class TradeInvoicingQrCodePresenter extends BasePresenter<TradeInvoicingQrCodeView> {
    public TradeInvoicingQrCodePresenter(TradeInvoicingQrCodeView iv) {
        attachView(iv);
    }

    /**
     * 确认二维码是否使用
     */
    public void getStoreOrderStatus(String trade_number){
        Map<String, Object> params = new HashMap<>();
        params.put("access_token",SharedPreferencesUtil.getToken());
        // The trade number is sent exactly as passed in, with no null or empty check here.
        params.put("trade_number",trade_number);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_ORDER_STATUS, params, new StringListener() {
            @Override
            public void onSusseccData(String data) {
                TradeInvoicingQrCodeEntity bean = JSON.parseObject(data, TradeInvoicingQrCodeEntity.class);
                // Success means a null error_code; in that case the whole parsed bean goes to the
                // view, not just a used flag.
                if(bean.getError_code() == null){
                    myView.isUse(bean);
                }else {
                    IHDUtils.showMessage(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // A network failure goes to the view with a fixed message, so the view decides how
                // to display it.
                myView.netError("网络异常");
            }
        });
    }

}
