/*
 * Fetches data for the current access token from BlueCall.INDEX_TOP and passes the response data
 * of the parsed YouHotBean to a GetYoutHotView. A null error code means success. Otherwise the
 * server's message is shown, and a failed request shows a fixed network-error text. Neither
 * failure path calls the view.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.YouHotBean;
import com.fenvonix.app.youhui.newHome.view.GetYoutHotView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetYouHotPresenter extends BasePresenter<GetYoutHotView>{

    public GetYouHotPresenter(GetYoutHotView view) {
        attachView(view);
    }

    public void getYouHotData(){
        Map<String, Object> params = new HashMap<String, Object>();
        // The token is read at call time from SharedPreferencesUtil.
        params.put("access_token", SharedPreferencesUtil.getToken());

        OkHttpUtil.getIntance().postHttp(BlueCall.INDEX_TOP, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                YouHotBean bean = JSON.parseObject(msg,YouHotBean.class);
                // Response data is read only after this check confirms success.
                if(bean.getError_code()==null){
                    myView.getYouHotData(bean.getResponse_data());
                }else{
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
