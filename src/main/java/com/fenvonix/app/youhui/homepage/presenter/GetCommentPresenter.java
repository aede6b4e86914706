/*
 * Loads one page of product comments filtered by a tag and passes the parsed CommentEntity
 * straight to the attached view. Every request carries the stored token. A network failure both
 * shows the shared error toast and calls the view's netError.
 */
package com.fenvonix.app.youhui.homepage.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.homepage.view.CommentView;
import com.fenvonix.app.youhui.newHome.entity.CommentEntity;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetCommentPresenter extends BasePresenter<CommentView> {
    public GetCommentPresenter(CommentView view) {
        attachView(view);}
    public void getCommentData(int page, int sum, String tag, String product_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("num", sum);
        params.put("tag", tag);
        params.put("product_id", product_id);
        // The token is put in unconditionally, unlike GetBasicInfoPresenter, so with no stored
        // token the map holds a null value under access_token.
        params.put("access_token", SharedPreferencesUtil.getToken());
        OkHttpUtil.getIntance().postHttp(BlueCall.COMMENTSLISTS, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                CommentEntity bean = JSON.parseObject(msg, CommentEntity.class);
                // There is no error_code check here; the view receives the entity as parsed and
                // must inspect it itself.
                myView.commentViewData(bean);
            }
            
            @Override
            public void onError(Request request, IOException exception) {
                IHDUtils.showNetErrorMessage();
                myView.netError("网络异常");
            }
        });
    }
}
