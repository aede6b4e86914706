/*
 * Loads the detail of a single trade record by its identifier and hands the parsed
 * TradingRecordDetailBean to the view. The form carries the id and the access token. A reply
 * without an error_code reaches getDetail, and any error code or network failure reaches netError.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.TradingRecordDetailBean;
import com.fenvonix.app.youhui.user.view.TradingRecordDetailView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class TradingRecordDetailPresenter extends BasePresenter<TradingRecordDetailView> {
    public TradingRecordDetailPresenter(TradingRecordDetailView view) {
        attachView(view);
    }

    public void getDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        // The parameter named id is sent under the form key guid, with its value passed through
        // unchanged.
        params.put("guid", id);
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.RECORD_DETAIL, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                TradingRecordDetailBean bean = JSON.parseObject(msg, TradingRecordDetailBean.class);
                // Only a null error_code counts as success. The bean is passed whole, so the view
                // extracts the fields it shows.
                if (bean.getError_code() == null) {
                    myView.getDetail(bean);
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
