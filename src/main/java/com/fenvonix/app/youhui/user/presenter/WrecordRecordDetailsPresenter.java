/*
 * Loads the details of one withdrawal record. The id and the stored access token are posted
 * through the shared OkHttpUtil instance. The parsed WRDBean goes to the attached view when
 * error_code is null, its error_msg goes to netError otherwise, and a fixed message goes to
 * netError when the request fails.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.WRDBean;
import com.fenvonix.app.youhui.user.view.WrecordRecordDetailsView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class WrecordRecordDetailsPresenter extends BasePresenter<WrecordRecordDetailsView> {
    public WrecordRecordDetailsPresenter(WrecordRecordDetailsView myView) {
        this.attachView(myView);
    }

    public void getWrecirdRecordDetail(String withdraw_id) { // 带参数进行 post 请求
        Map<String, Object> params = new HashMap<>();
        // Parameters go into a HashMap, so putting withdraw_id before the token sets no order in
        // the request.
        params.put("withdraw_id", withdraw_id);
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_WITHDRAWDETAIL, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                WRDBean bean = JSON.parseObject(msg, WRDBean.class);
                if (bean.getError_code() == null) {
                    myView.getWrecirdRecordDetail(bean);
                } else {
                    myView.netError(bean.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }
}
