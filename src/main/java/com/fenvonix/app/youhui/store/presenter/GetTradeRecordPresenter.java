/*
 * Requests one page of trade and withdrawal records for the stored login token and passes the
 * parsed reply to the attached view. The constructor attaches the view, and getData posts the
 * request. Its callback parses the JSON into a GetTradeRecordEntity, then either hands it to the
 * view or shows the server's error message through IHDUtils.showMessage.
 */
package com.fenvonix.app.youhui.store.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.store.entity.GetTradeRecordEntity;
import com.fenvonix.app.youhui.store.view.GetTradeRecordView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetTradeRecordPresenter extends BasePresenter<GetTradeRecordView> {

    public GetTradeRecordPresenter(GetTradeRecordView iv) {
        attachView(iv);
    }

    /**
     * 获取 交易记录 提现记录
     * @param page
     * @param pageNum
     */
    public void getData(int page,int pageNum){
        Map<String, Object> params = new HashMap<>();
        params.put("access_token",SharedPreferencesUtil.getToken());
        params.put("page",page);
        // The page size is sent under the key "number", not under a key matching the parameter
        // name.
        params.put("number",pageNum);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_TRADE_RECORD, params, new StringListener() {
            @Override
            public void onSusseccData(String data) {
                GetTradeRecordEntity alipayEntity = JSON.parseObject(data, GetTradeRecordEntity.class);
                // A null error_code is the only success test, so any non-null code, even an empty
                // string, is shown as an error.
                if(alipayEntity.getError_code()==null){
                    myView.getData(alipayEntity);
                }else {
                    IHDUtils.showMessage(alipayEntity.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // On a network failure the view gets no callback; only this fixed message is
                // shown.
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
