/*
 * Fetches the marketing center summary. getData posts the stored access token to the sales-center
 * endpoint and parses the reply into MarketingCenterEntity. When error_code is null, the whole
 * entity goes to the view. Server errors and transport failures go to IHDUtils.showMessage rather
 * than to the view's netError.
 */
package com.fenvonix.app.youhui.marketingCenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MarketingCenterPresenter extends BasePresenter<MarketingCenterView> {
    public MarketingCenterPresenter(MarketingCenterView marketingCenterView) {
        attachView(marketingCenterView);
    }

    public void getData(){
        Map<String,Object> params=new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.SALESCENTER,params, new StringListener() {
            @Override
            public void onSusseccData(String response) {
                MarketingCenterEntity bean= JSON.parseObject(response, MarketingCenterEntity.class);
                if (bean.getError_code()==null){
                    // Passes the full entity rather than response_data, so the view does the
                    // unwrapping.
                    myView.getData(bean);
                }else {
                    IHDUtils.showMessage(bean.getError_msg());
                }
            }
            @Override
            public void onError(Request request, IOException e) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }

}
