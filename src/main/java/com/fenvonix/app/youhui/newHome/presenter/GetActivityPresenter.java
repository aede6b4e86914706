/*
 * Fetches the activity list from the server and hands it to GetActivityView. getActivityData posts
 * an empty parameter map and parses the reply into ActivityDateEntity. When the error code is
 * null, the list inside response_data goes to myView.getActivityData. Otherwise the server's
 * error_msg is shown through IHDUtils.showMessage, and an I/O failure shows a fixed network
 * notice.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.ActivityDateEntity;
import com.fenvonix.app.youhui.newHome.view.GetActivityView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetActivityPresenter extends BasePresenter<GetActivityView> {

    public GetActivityPresenter(GetActivityView view) {
        this.attachView(view);
    }

    public void getActivityData() {
        Map<String, Object> params = new HashMap<>();
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_NEW_ACTIVITY, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                ActivityDateEntity bean = JSON.parseObject(msg, ActivityDateEntity.class);
                // A null error code is the only success signal. Any non-null code, whatever its
                // value, skips the view and shows error_msg instead.
                if (bean.getError_code() == null) {
                    myView.getActivityData(bean.getResponse_data().getLists());
                } else {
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
