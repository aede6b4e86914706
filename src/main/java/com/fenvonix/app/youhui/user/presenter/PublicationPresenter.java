/*
 * Submits a review for one sub-order to BlueCall.COMMENTS_RELEASE. The form carries an optional
 * picture list, text content, a level and a store score, plus the access token. A reply without an
 * error_code goes to getPutSuccess, and any error code or transport failure ends in netError.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.WrecordRecordBean;
import com.fenvonix.app.youhui.user.view.PEvaluationView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;

public class PublicationPresenter extends BasePresenter<PEvaluationView> {
    public PublicationPresenter(PEvaluationView view) {
        attachView(view);
    }

    /**
     * pics must be non-null because its size is read first. An empty list leaves the pics key out
     * of the form entirely rather than sending an empty array. level is sent as an int, while
     * store_score is sent as the string it arrives as.
     */
    public void PutEvaluation(String sub_order_number, List<String> pics, String content, int level, String store_score) {
        JSONArray object = null;
        Map<String, Object> params = new HashMap<>();
        if (pics.size() > 0) {
            // The list is wrapped in an org.json JSONArray, so the map holds that array object
            // rather than the List itself.
            object = new JSONArray(pics);
            params.put("pics", object);
        }
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("sub_order_number", sub_order_number);
        params.put("content", content);
        params.put("level", level);
        params.put("store_score", store_score);

        OkHttpUtil.getIntance().postHttp(BlueCall.COMMENTS_RELEASE, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                WrecordRecordBean bean = JSON.parseObject(msg, WrecordRecordBean.class);
                if (bean.getError_code() == null) {
                    myView.getPutSuccess(bean);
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
