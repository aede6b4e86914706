/*
 * Asks the server for search result counts for a keyword and gives the whole parsed
 * GetAllSearchCountEntity to GetAllSearchCountView. The keyword is sent under the key q. A null
 * error code in the reply means success; otherwise the server message is shown, and network
 * failures show a fixed notice.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.newHome.entity.GetAllSearchCountEntity;
import com.fenvonix.app.youhui.newHome.view.GetAllSearchCountView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetAllSearchCountPresenter extends BasePresenter<GetAllSearchCountView> {

    public GetAllSearchCountPresenter(GetAllSearchCountView view) {
        this.attachView(view);
    }

    public void getAllSearchCount(String keyword) {
        Map<String, Object> params = new HashMap<>();
        // With a null keyword nothing is posted, and neither the view nor the message helper is
        // called, so the caller gets no response at all.
        if (keyword != null) {
            params.put("q", keyword);
            OkHttpUtil.getIntance().postHttp(BlueCall.GET_ALL_SEARCH_COUNT, params, new StringListener() {
                @Override
                public void onSusseccData(String msg) {
                    GetAllSearchCountEntity bean = JSON.parseObject(msg, GetAllSearchCountEntity.class);
                    if (bean.getError_code() == null) {
                        myView.getAllSearchCount(bean);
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

}
