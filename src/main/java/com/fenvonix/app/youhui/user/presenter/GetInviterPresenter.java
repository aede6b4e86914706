/*
 * Fetches the sharing image data for InviteView. getInviterImg posts the stored token to
 * SHARE_CONFIRM and parses the reply into an InviteBean. When error_code is null it passes that
 * bean to gainImg. Otherwise the server's error message, or fixed network-error text on a failed
 * request, goes to netError.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.InviteBean;
import com.fenvonix.app.youhui.user.view.InviteView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetInviterPresenter extends BasePresenter<InviteView> {
    public GetInviterPresenter(InviteView view) {
        attachView(view);
    }

    /**
     * 获取分享二维码
     */
    public void getInviterImg() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.SHARE_CONFIRM, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                InviteBean bean = JSON.parseObject(msg, InviteBean.class);
                if (bean.getError_code() == null) {
                    // The view gets the whole bean and picks out the image fields it needs itself.
                    myView.gainImg(bean);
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
