/*
 * Runs the two WeChat login steps through OkGo rather than the shared OkHttpUtil. getToken posts a
 * code and gets a WXLoginBean, and getInfo fetches the user's WeChat details for a WeChat token.
 * Neither call sends the stored access token. Transport failures, and error codes from getInfo,
 * are shown through IHDUtils directly instead of through the view, so the attached WXLoginView
 * only hears about successes.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvonix.app.youhui.user.entity.GetWXInfoBean;
import com.fenvonix.app.youhui.user.entity.WXLoginBean;
import com.fenvonix.app.youhui.user.view.WXLoginView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

public class WXLoginPresenter extends BasePresenter<WXLoginView> {
    public WXLoginPresenter(WXLoginView myView) {
        this.attachView(myView);
    }

    public void getToken(String codes) {
        // tag(this) marks the request with this presenter so OkGo can cancel it by that tag. state
        // is set to the current time in milliseconds, so it differs between calls.
        OkGo.<String>post(BlueCall.GET_TOKEN)
                .tag(this)
                .params("code", codes)
                .params("state", System.currentTimeMillis())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        WXLoginBean bean = JSON.parseObject(json, WXLoginBean.class);
                        // A response carrying an error_code is dropped silently, with no message
                        // and no view callback.
                        if (bean.getError_code() == null) {
                            myView.getToken(bean);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        IHDUtils.showNetErrorMessage();
                    }
                });
    }

    /**
     * wxToken is final so the callback can pass it back to the view together with the profile
     * bean.
     */
    public void getInfo(final String wxToken) {
        OkGo.<String>post(BlueCall.GET_WX_INFO)
                .tag(this)
                .params("weixin_token", wxToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        GetWXInfoBean bean = JSON.parseObject(json, GetWXInfoBean.class);
                        if (bean.getError_code() == null) {
                            myView.getInfo(bean, wxToken);
                        } else {
                            IHDUtils.showMessage(bean.getError_msg());

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        IHDUtils.showNetErrorMessage();
                    }
                });
    }
}
