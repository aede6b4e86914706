/*
 * Requests the data of one activity by id and hands it to a GetLastActivityView. getLastActivity
 * posts the id through the shared OkHttpUtil instance, and the listener parses the reply with
 * fastjson into a LastActivityBean. A null error code is the success signal. A server error or a
 * failed request only shows a message and never calls the view.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.LastActivityBean;
import com.fenvonix.app.youhui.newHome.view.GetLastActivityView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetLastActivityPresenter extends BasePresenter<GetLastActivityView>{

    public GetLastActivityPresenter(GetLastActivityView view) {
        attachView(view);
    }

    public void getLastActivity(String activity_id){
        Map<String,Object> params = new HashMap<>();
        // The id is put without a null check, so a null id still becomes a key in the map.
        params.put("activity_id",activity_id);
        OkHttpUtil.getIntance().postHttp(BlueCall.LAST_ACTIVITY, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                LastActivityBean bean = JSON.parseObject(msg,LastActivityBean.class);
                if(bean.getError_code()==null){
                    myView.getLastActivityData(bean.getResponse_data());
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
