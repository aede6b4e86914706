/*
 * Loads the home tab activity data and passes the response data of the parsed
 * TabHomeActivityEntity to a GetTabHomeView. getTabHomeActivity posts to
 * BlueCall.GET_TAB_HOME_ACTIVITY and calls the view on success. On a server error or a failed
 * request it only shows a message.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.TabHomeActivityEntity;
import com.fenvonix.app.youhui.newHome.view.GetTabHomeView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetTabHomeActivityPresenter extends BasePresenter<GetTabHomeView>{

    public GetTabHomeActivityPresenter(GetTabHomeView view) {
        attachView(view);
    }

    public void getTabHomeActivity(){
        // The map stays empty, so this request carries no parameters, unlike the token-bearing
        // requests in this package.
        Map<String,Object> params = new HashMap<String,Object>();
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_TAB_HOME_ACTIVITY, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                TabHomeActivityEntity bean = JSON.parseObject(msg,TabHomeActivityEntity.class);
                if(bean.getError_code()==null){
                    myView.getTabHomeActivity(bean.getResponse_data());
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
