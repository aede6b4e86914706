/*
 * Loads the hot search keyword list and delivers it to GetHotView. getHotData posts an empty map
 * and parses the reply into SearchHotBean, an entity from the homepage package rather than
 * newHome. On a null error code the list goes to myView.getHotData. Otherwise error_msg is shown,
 * and a network failure shows a fixed notice.
 */
package com.fenvonix.app.youhui.newHome.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.SearchHotBean;
import com.fenvonix.app.youhui.newHome.view.GetHotView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetHotPresenter extends BasePresenter<GetHotView> {

    public GetHotPresenter(GetHotView view) {
        this.attachView(view);
    }

    public void getHotData() {
        Map<String, Object> params = new HashMap<>();
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_HOT_KEYWORD_LISTS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                SearchHotBean bean = JSON.parseObject(msg, SearchHotBean.class);
                // Success is judged only by a null error code, and the list is passed on even if
                // it is empty.
                if (bean.getError_code() == null) {
                    myView.getHotData(bean.getResponse_data().getLists());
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
