/*
 * Loads pages of the list behind get_recommend_user_lists for FansView. getFans posts the token, a
 * fixed page size and the requested page, parses the reply into a TGNumBean, and passes it to
 * fansData. The reply's error fields are not checked here, so the view receives server error
 * replies as ordinary data. Only a failed request reaches netError.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.report.entity.TGNumBean;
import com.fenvonix.app.youhui.user.view.FansView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class FansPresenter extends BasePresenter<FansView> {
    public FansPresenter(FansView view) {
        attachView(view);
    }

    /**
     * 获取数据
     */
    public void getFans(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        // The page size is fixed at 20. If pages count from 1, page 3 asks for items 41 to 60.
        params.put("num", 20);
        params.put("page", page);
        OkHttpUtil.getIntance().postHttp(BlueCall.get_recommend_user_lists, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                TGNumBean bean = JSON.parseObject(msg, TGNumBean.class);
                // The bean is forwarded without an error-code test, unlike most presenters in this
                // package.
                myView.fansData(bean);
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }
}
