/*
 * Posts the stored access token to BlueCall.TOTAL_NO_READ_MSG and passes the parsed RedInitBean,
 * whole, to the view's getMessageRed. It reuses the bean type that GetMyRedPresenter parses.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.RedInitBean;
import com.fenvonix.app.youhui.newHome.view.ReadMsgRedView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetReadMsgRedPresenter extends BasePresenter<ReadMsgRedView>{

    public GetReadMsgRedPresenter(ReadMsgRedView view) {
        attachView(view);
    }

    public void getReadMsg(){
        Map<String,Object> params = new HashMap<>();
        // The token is read fresh from SharedPreferencesUtil on each call.
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.TOTAL_NO_READ_MSG, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                RedInitBean bean = JSON.parseObject(msg,RedInitBean.class);
                // Server errors are ignored, with no message and no view call.
                if(bean.getError_code()==null){
                    myView.getMessageRed(bean);
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // A network failure calls netError with an empty string and shows no message here,
                // unlike most presenters in this package.
                myView.netError("");
            }
        });
    }
}
