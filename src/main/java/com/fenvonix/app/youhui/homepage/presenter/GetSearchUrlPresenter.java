/*
 * Turns a search keyword into a redirect address from the server and passes that address to the
 * attached view. getSearchUrl sends a fixed platform marker and the URL-decoded keyword. On
 * success only redirect_uri is forwarded; errors become toasts with no view callback.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.entity.GetSearchUrlBean;
import com.fenvonix.app.youhui.homepage.view.GetSearchUrlView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetSearchUrlPresenter extends BasePresenter<GetSearchUrlView> {
    public GetSearchUrlPresenter(GetSearchUrlView view) {
        attachView(view);
    }
    
    public void getSearchUrl(String context) {
        Map<String, Object> params = new HashMap<>();
        // os is fixed to "android" on every request.
        params.put("os", "android");
        try {
            // The keyword goes through URLDecoder, so percent escapes become characters and any
            // plus sign becomes a space; "a%20b+c" is sent as "a b c". If decoding throws the
            // checked exception, the stack trace is printed and the request goes out without a
            // keyword.
            params.put("keyword", URLDecoder.decode(context, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_TAOBAO_URL, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                GetSearchUrlBean bean = JSON.parseObject(msg, GetSearchUrlBean.class);
                if (bean.getError_code() == null) {
                    myView.getUrl(bean.getResponse_data().getRedirect_uri());
                } else {
                    IHDUtils.showMessage(bean.getError_msg());
                }
            }
            
            @Override
            public void onError(Request request, IOException exception) {
                IHDUtils.showMessage("网络异常");
            }
        });
    }
}
