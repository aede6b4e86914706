/*
 * Fetches the category tabs for a module and platform pair and passes the parsed YouCategoryBean
 * to the attached view. Both ids are sent as given, and the reply is handed over without checking
 * its error code.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.YouCategoryBean;
import com.fenvonix.app.youhui.homepage.view.YouCategoryView;
import com.fenvonix.app.youhui.utils.BlueCall;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetYouCategoryTabPresenter extends BasePresenter<YouCategoryView> {
    public GetYouCategoryTabPresenter(YouCategoryView view) {
        attachView(view);
    }
    
    public void getCategoryTab(String module_id, String platform_id) {
        Map<String, Object> params = new HashMap<>();
        // Null ids are still put into the map, unlike GetYouSortProductPresenter, which drops
        // them.
        params.put("module_id", module_id);
        params.put("platform_id", platform_id);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_PLATFORM_LISTS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                YouCategoryBean bean = JSON.parseObject(msg, YouCategoryBean.class);
                myView.getYouCategoryView(bean);
            }
            
            @Override
            public void onError(Request request, IOException exception) {
                // A transport failure reports an empty message, so the view cannot tell the cause
                // from the text.
                myView.netError("");
            }
        });
    }
}
