/*
 * Loads pages of withdrawal records for GetRecordView. getRecord posts the token with the caller's
 * page and page size to GET_WITHDRAW and parses the reply into a WrecordRecordBean. The bean goes
 * to getRecord when error_code is null. Otherwise the server message, or fixed network-error text
 * on a failed request, goes to netError.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.WrecordRecordBean;
import com.fenvonix.app.youhui.user.view.GetRecordView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetRecordPresenter extends BasePresenter<GetRecordView> {
    public GetRecordPresenter(GetRecordView view) {
        attachView(view);
    }

    /**
     * 获取数据
     */
    public void getRecord(int page, int num) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        // Here the caller chooses the page size. For example, page 2 with num 10 asks for the
        // second block of ten records, assuming pages count from 1.
        params.put("num", num);
        params.put("page", page);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_WITHDRAW, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                WrecordRecordBean bean = JSON.parseObject(msg, WrecordRecordBean.class);
                if (bean.getError_code() == null) {
                    // Each page arrives as its own bean. Combining pages is left to the view.
                    myView.getRecord(bean);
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
