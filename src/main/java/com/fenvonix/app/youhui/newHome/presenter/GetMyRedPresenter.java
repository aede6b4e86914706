/*
 * Posts the stored access token to BlueCall.REDINIT, parses the reply into a RedInitBean and
 * passes the whole bean to the view's getRedNum.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.RedInitBean;
import com.fenvonix.app.youhui.newHome.view.RedInitView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetMyRedPresenter extends BasePresenter<RedInitView>{

    public GetMyRedPresenter(RedInitView view) {
        attachView(view);
    }

    public void getMyRed(){
        Map<String,Object> params = new HashMap<>();
        // The token is read from SharedPreferencesUtil on each call, so a token changed after the
        // presenter was built is the one sent.
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.REDINIT, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                RedInitBean bean = JSON.parseObject(msg,RedInitBean.class);
                // A non-null error code is dropped silently: neither the view nor a message
                // reports it.
                if(bean.getError_code()==null){
                    myView.getRedNum(bean);
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // A transport failure passes an empty string to netError, so the view gets no text
                // to show.
                myView.netError("");
            }
        });
    }
}
