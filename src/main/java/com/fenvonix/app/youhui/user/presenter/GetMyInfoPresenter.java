/*
 * Loads the "my info" data for GetMyInfoView. getMyInfo posts to MYINFO, adding the token only
 * when one is stored. It parses the reply into a MyInfoBean and, when error_code is null, returns
 * it to the view together with the caller's islogin value. Failures are shown through IHDUtils
 * rather than the view, so the view is called only on success.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.MyInfoBean;
import com.fenvonix.app.youhui.user.view.GetMyInfoView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetMyInfoPresenter extends BasePresenter<GetMyInfoView> {
    public GetMyInfoPresenter(GetMyInfoView view) {
        attachView(view);
    }

    /**
     * 获取我的信息
     */
    public void getMyInfo(final String islogin) {
        Map<String, Object> params = new HashMap<>();
        // An empty stored token is left out of the request, so the request is still sent without
        // one. getToken must not return null here, because equals is called on its result.
        if (!SharedPreferencesUtil.getToken().equals("")) {
            params.put("access_token", SharedPreferencesUtil.getToken());
        }
        OkHttpUtil.getIntance().postHttp(BlueCall.MYINFO, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                MyInfoBean info = JSON.parseObject(msg, MyInfoBean.class);
                if (info.getError_code() == null) {
                    // islogin is captured as final and returned untouched, so the caller can tell
                    // which of its requests produced this reply.
                    myView.getMyInfo(info,islogin);

                } else {
                    IHDUtils.showMessage(info.getError_msg());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // A failed request shows the shared network-error message and does not call the
                // view.
                IHDUtils.showNetErrorMessage();
            }
        });
    }
}
